package rdc.di;

import aj0.d_2;
import aj0.h_2;

import app.deposit5.DepositRequest;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRdcHelperFactory implements d_2<DepositRequest> {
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
        return h_2.f(instance.provideRdcHelper());
    }
}
