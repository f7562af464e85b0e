/*
 * Dagger factory that builds a PrepareBackPresenter each time get is called. It pulls the view,
 * deposit repository and deposit view from their providers and passes them to the module's
 * providePresenter. If the module returns null, the call fails instead of returning it.
 */
package app.deposit6;

import deposit.DepositRepository;
import deposit.DepositView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PrepareBackPresenter> {
    /**
     * The module holds the fragment and creates the presenter.
     */
    private final PrepareBackComponent.PrepareBackModule module;

    private final Provider<PrepareBackView> viewProvider;

    private final Provider<DepositRepository> settingsProvider;

    private final Provider<DepositView> trackerProvider;

    public PresenterFactory(PrepareBackComponent.PrepareBackModule module,
                            Provider<PrepareBackView> viewProvider,
                            Provider<DepositRepository> settingsProvider,
                            Provider<DepositView> trackerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public PrepareBackPresenter get() {
        // The providers are read in order, view then settings then tracker. Because
        // providePresenter constructs a new DefaultPrepareBackPresenter, each get returns a fresh
        // presenter.
        return proxyProvidePresenter(module, viewProvider.get(), settingsProvider.get(), trackerProvider.get());
    }

    /**
     * Static creator that does the same as the constructor.
     */
    public static PresenterFactory create(PrepareBackComponent.PrepareBackModule module,
                                          Provider<PrepareBackView> viewProvider,
                                          Provider<DepositRepository> settingsProvider,
                                          Provider<DepositView> trackerProvider) {
        return new PresenterFactory(module, viewProvider, settingsProvider, trackerProvider);
    }

    /**
     * Can be used without a factory instance. Preconditions.checkNotNull throws if
     * providePresenter returns null, so callers never receive null.
     */
    public static PrepareBackPresenter proxyProvidePresenter(PrepareBackComponent.PrepareBackModule instance,
                                                             PrepareBackView view,
                                                             DepositRepository depositSettings,
                                                             DepositView depositView) {
        return Preconditions
                .checkNotNull(instance.providePresenter(view, depositSettings, depositView));
    }
}
