package app.overdraft;

import app.selveren.injection.IsSelveRenPhase3EnabledUseCase;

import javax.inject.Inject;

/**
 * The SelveRen learn-more row is offered once SelveRen (phase three) is turned on.
 */
public class SelveRenEligibility implements EarlyWithdrawalView {
    private final IsSelveRenPhase3EnabledUseCase isSelveRenPhase3EnabledUseCase;

    @Inject
    public SelveRenEligibility(IsSelveRenPhase3EnabledUseCase isSelveRenPhase3EnabledUseCase) {
        this.isSelveRenPhase3EnabledUseCase = isSelveRenPhase3EnabledUseCase;
    }

    @Override
    public boolean isEligible() {
        return isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled();
    }
}
