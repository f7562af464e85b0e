/*
 * Dagger factory for DepositRequest with no dependencies. Each get() calls
 * RdcModule.provideRdcHelper, which returns a newly constructed DepositRequest, and
 * checkNotNullFromProvides rejects a null.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.deposit5.DepositRequest;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRdcHelperFactory implements Factory<DepositRequest> {
    private final RdcModule module;

    public ProvideRdcHelperFactory(RdcModule module) {
        this.module = module;
    }

    @Override
    public DepositRequest get() {
        return proxyProvideRdcHelper(module);
    }

    public static ProvideRdcHelperFactory create(RdcModule module) {
        return new ProvideRdcHelperFactory(module);
    }

    public static DepositRequest proxyProvideRdcHelper(RdcModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideRdcHelper());
    }
}
