/*
 * Builds TeltaVanPresenter instances for a given view. AccountDetailsPresenterProvider.create
 * wraps this factory, and its create(view) calls createPresenter. createPresenter resolves both
 * providers and passes the results to newInstance.
 */
package accountdetails;

import app.api2.EavInteractor;
import app.teltavan.TeltaVanPresenter;
import app.teltavan.TeltaVanView;

import javax.inject.Provider;

import provider.UserInfoProvider;

/**
 * Holds the providers of the trial deposit screen (AccountDetailsNavigation) and resolves them anew
 * for each presenter created.
 */
public final class AccountDetailsScreenFactory {
    /**
     * These are providers, not instances: whether presenters share an interactor or get their own
     * is up to what get() returns.
     */
    private final Provider<EavInteractor> eavInteractor;
    private final Provider<UserInfoProvider> userInfoProvider;

    public AccountDetailsScreenFactory(Provider<EavInteractor> eavInteractor, Provider<UserInfoProvider> userInfoProvider) {
        this.eavInteractor = eavInteractor;
        this.userInfoProvider = userInfoProvider;
    }

    public static AccountDetailsScreenFactory create(Provider<EavInteractor> eavInteractor, Provider<UserInfoProvider> userInfoProvider) {
        return new AccountDetailsScreenFactory(eavInteractor, userInfoProvider);
    }

    /**
     * Static path for callers that already hold resolved dependencies and so need no providers.
     */
    public static TeltaVanPresenter newInstance(TeltaVanView view, EavInteractor eavInteractor, UserInfoProvider userInfoProvider) {
        return new TeltaVanPresenter(view, eavInteractor, userInfoProvider);
    }

    public TeltaVanPresenter createPresenter(TeltaVanView view) {
        return newInstance(view, eavInteractor.get(), userInfoProvider.get());
    }
}
