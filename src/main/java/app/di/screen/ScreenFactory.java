/*
 * Builds a Screen on each get by pulling resources, host, helper and session store from their
 * providers and passing them to BindingModule.createScreen. The static provideScreen does the same
 * from values that are already resolved, so a caller holding instances can skip the providers. If
 * the module returns a null Screen, an exception is thrown.
 */
package app.di.screen;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import helpers.Helper;
import screens.Screen;
import session2.SessionStore;

public final class ScreenFactory implements Factory<Screen> {
    private final MessengerBinding.BindingModule module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<Screen.Host> configProvider;
    private final Provider<Helper> helperProvider;
    /**
     * Supplies the SessionStore that becomes the last createScreen argument.
     */
    private final Provider<SessionStore> dependencyProvider;

    public ScreenFactory(
            MessengerBinding.BindingModule module,
            Provider<Resources> resourcesProvider,
            Provider<Screen.Host> configProvider,
            Provider<Helper> helperProvider,
            Provider<SessionStore> dependencyProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ScreenFactory create(
            MessengerBinding.BindingModule module,
            Provider<Resources> r,
            Provider<Screen.Host> c,
            Provider<Helper> h,
            Provider<SessionStore> d) {
        return new ScreenFactory(module, r, c, h, d);
    }

    public static Screen provideScreen(
            MessengerBinding.BindingModule module,
            Resources r,
            Screen.Host c,
            Helper h,
            SessionStore d) {
        return Preconditions.checkNotNullFromProvides(module.createScreen(r, c, h, d));
    }

    @Override
    public Screen get() {
        // All four providers are queried in argument order on every call, so each Screen gets
        // whatever values they return at that moment.
        return provideScreen(module, resourcesProvider.get(), configProvider.get(), helperProvider.get(), dependencyProvider.get());
    }
}
