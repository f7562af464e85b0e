/*
 * Factory that produces a Helper by calling HelperModule.provideHelper on each get and rejecting a
 * null result.
 */
package app.di.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import helpers.Helper;

public final class HelperFactory implements Factory<Helper> {
    private final HelperModule module;

    public HelperFactory(HelperModule module) {
        this.module = module;
    }

    public static HelperFactory create(HelperModule module) {
        return new HelperFactory(module);
    }

    public static Helper provideHelper(HelperModule module) {
        // checkNotNullFromProvides throws if the module returns null, so neither path returns
        // null.
        return Preconditions.checkNotNullFromProvides(module.provideHelper());
    }

    @Override
    public Helper get() {
        return provideHelper(module);
    }
}
