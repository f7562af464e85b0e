/*
 * Bundles the transfer details screen's four use cases into one holder, so its view model takes a
 * single dependency instead of four. The fields are final and set only by the constructor, and
 * each accessor returns the object passed in for it.
 */
package app.factory3;

import app.wealth.factory.GetTransferDetailsUseCase;
import app.wealth.factory.GetTransferSpeedUseCase;
import app.wealth.factory.GetWithdrawalDateUseCase;
import app.wealth.factory.SubmitBankTransferUseCase;

/**
 * Holds the transfer details screen's four use cases, handed to its view model as one dependency.
 */
public final class DataManager {
    private final GetTransferDetailsUseCase transferDetailsUseCase;
    private final GetTransferSpeedUseCase transferSpeedUseCase;
    private final GetWithdrawalDateUseCase withdrawalDateUseCase;
    /**
     * Holds a SubmitBankTransferUseCase, which callers reach through cancelTransferUseCase().
     */
    private final SubmitBankTransferUseCase cancelTransferUseCase;

    /**
     * Arguments are stored as given, without checks. They cannot be replaced later, because every
     * field is final.
     */
    public DataManager(GetTransferDetailsUseCase transferDetailsUseCase,
                       GetTransferSpeedUseCase transferSpeedUseCase,
                       GetWithdrawalDateUseCase withdrawalDateUseCase,
                       SubmitBankTransferUseCase cancelTransferUseCase) {
        this.transferDetailsUseCase = transferDetailsUseCase;
        this.transferSpeedUseCase = transferSpeedUseCase;
        this.withdrawalDateUseCase = withdrawalDateUseCase;
        this.cancelTransferUseCase = cancelTransferUseCase;
    }

    public GetTransferDetailsUseCase transferDetailsUseCase() {
        return transferDetailsUseCase;
    }

    public GetTransferSpeedUseCase transferSpeedUseCase() {
        return transferSpeedUseCase;
    }

    public GetWithdrawalDateUseCase withdrawalDateUseCase() {
        return withdrawalDateUseCase;
    }

    /**
     * Returns the SubmitBankTransferUseCase passed as the constructor's fourth argument.
     */
    public SubmitBankTransferUseCase cancelTransferUseCase() {
        return cancelTransferUseCase;
    }
}
