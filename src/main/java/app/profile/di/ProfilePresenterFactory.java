/*
 * Dagger factory that builds the settings-home presenter. get pulls one value from each of four
 * providers and passes them, with the module, to provideProfilePresenter, which delegates to
 * ProfileModule.createPresenter and rejects a null result. Each get call asks every provider
 * again, so whether instances are shared depends on how those providers are scoped.
 */
package app.profile.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.profile.SettingsHomeView;
import app.profile.data.ProfileLoader;
import app.profile.di.ProfileComponent.ProfileModule;
import app.rx.SchedulerTransformers;
import app.zelle.core.ZelleDecider;

public final class  ProfilePresenterFactory implements Factory<SettingsHomeView> {

    private final ProfileModule module;
    private final Provider<SettingsHomeView.SettingsHomeNavigator> componentProvider;
    /**
     * Supplies the SchedulerTransformers passed as the presenter's scheduler argument.
     */
    private final Provider<SchedulerTransformers> dataProvider;
    /**
     * Supplies the ProfileLoader passed as the presenter's repository argument.
     */
    private final Provider<ProfileLoader> repositoryProvider;
    /**
     * Supplies the ZelleDecider, passed last to createPresenter.
     */
    private final Provider<ZelleDecider> schedulerProvider;

    public ProfilePresenterFactory(ProfileModule module,
                                   Provider<SettingsHomeView.SettingsHomeNavigator> componentProvider,
                                   Provider<SchedulerTransformers> dataProvider,
                                   Provider<ProfileLoader> repositoryProvider,
                                   Provider<ZelleDecider> schedulerProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ProfilePresenterFactory create(ProfileModule module,
                                                 Provider<SettingsHomeView.SettingsHomeNavigator> componentProvider,
                                                 Provider<SchedulerTransformers> dataProvider,
                                                 Provider<ProfileLoader> repositoryProvider,
                                                 Provider<ZelleDecider> schedulerProvider) {
        return new ProfilePresenterFactory(
                module, componentProvider, dataProvider, repositoryProvider, schedulerProvider);
    }

    public static SettingsHomeView provideProfilePresenter(ProfileModule module,
                                                  SettingsHomeView.SettingsHomeNavigator component,
                                                  SchedulerTransformers scheduler,
                                                  ProfileLoader repository,
                                                  ZelleDecider zelleDecider) {
        // Throws a NullPointerException if createPresenter returns null.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(component, scheduler, repository, zelleDecider));
    }

    @Override
    public SettingsHomeView get() {
        // Arguments follow createPresenter's order: navigator, scheduler transformers, loader,
        // then decider.
        return provideProfilePresenter(module, componentProvider.get(),
                dataProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }
}
