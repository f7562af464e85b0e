/*
 * Factory that supplies the RdcOptionsView by asking RdcModuleProviders on each get(). Since
 * provideView returns the wrapped fragment, every call yields that same instance.
 */
package rdc.deposit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RdcViewFactory implements Factory<RdcOptionsView> {

    private final RdcModule.RdcModuleProviders module;

    public RdcViewFactory(RdcModule.RdcModuleProviders module) {
        this.module = module;
    }

    public static RdcViewFactory create(RdcModule.RdcModuleProviders module) {
        return new RdcViewFactory(module);
    }

    public static RdcOptionsView provideView(RdcModule.RdcModuleProviders module) {
        // A null view is rejected here rather than passed on.
        return Preconditions.checkNotNull(module.provideView());
    }

    @Override
    public RdcOptionsView get() {
        return provideView(module);
    }
}
