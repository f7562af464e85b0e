/*
 * Dagger factory that builds a WealthNavigationViewModel around a NetWorthPresenter taken from a
 * provider.
 */
package app.networth3;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetWorthViewModelFactory implements Factory<WealthNavigationViewModel> {

    private final Provider<NetWorthPresenter> presenterProvider;

    public NetWorthViewModelFactory(Provider<NetWorthPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static NetWorthViewModelFactory create(Provider<NetWorthPresenter> presenterProvider) {
        return new NetWorthViewModelFactory(presenterProvider);
    }

    public static WealthNavigationViewModel newInstance(NetWorthPresenter presenter) {
        return new WealthNavigationViewModel(presenter);
    }

    @Override
    public WealthNavigationViewModel get() {
        // Fetches the presenter at call time, so each view model gets whatever the provider
        // returns then; the view model itself is always new.
        return newInstance(presenterProvider.get());
    }
}
