/*
 * Factory that yields, on each get, the Screen.Host held by a MessengerBinding.BindingModule,
 * which is the MessengerFragment that module was built with.
 */
package app.di.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import screens.Screen;

public final class ScreenConfigFactory implements Factory<Screen.Host> {
    private final MessengerBinding.BindingModule module;

    public ScreenConfigFactory(MessengerBinding.BindingModule module) {
        this.module = module;
    }

    public static ScreenConfigFactory create(MessengerBinding.BindingModule module) {
        return new ScreenConfigFactory(module);
    }

    public static Screen.Host provideConfig(MessengerBinding.BindingModule module) {
        // Throws instead of returning null if the module was built with a null fragment.
        return Preconditions.checkNotNullFromProvides(module.getConfig());
    }

    @Override
    public Screen.Host get() {
        return provideConfig(module);
    }
}
