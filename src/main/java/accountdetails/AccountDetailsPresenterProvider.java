package accountdetails;

import app.teltavan.TeltaVanContract;
import app.teltavan.TeltaVanView;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The presenter factory of the trial deposit screen (AccountDetailsNavigation): each create call
 * builds a fresh presenter through AccountDetailsScreenFactory.
 */
public final class AccountDetailsPresenterProvider implements TeltaVanContract.Factory {
    private final AccountDetailsScreenFactory screenFactory;

    AccountDetailsPresenterProvider(AccountDetailsScreenFactory screenFactory) {
        this.screenFactory = screenFactory;
    }

    public static Provider<TeltaVanContract.Factory> create(AccountDetailsScreenFactory screenFactory) {
        return InstanceFactory.create(new AccountDetailsPresenterProvider(screenFactory));
    }

    @Override
    public TeltaVanContract create(TeltaVanView view) {
        return screenFactory.createPresenter(view);
    }
}
