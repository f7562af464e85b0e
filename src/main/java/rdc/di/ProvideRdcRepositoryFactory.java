package rdc.di;

import aj0.d_2;
import aj0.h_2;

import app.deposit.mapping.DepositState;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProvideRdcRepositoryFactory implements d_2<DepositState> {
    private final RdcModule module;

    public ProvideRdcRepositoryFactory(RdcModule module) {
        this.module = module;
    }

    @Override
    public DepositState get() {
        return proxyProvideRdcRepository(module);
    }

    public static ProvideRdcRepositoryFactory create(RdcModule module) {
        return new ProvideRdcRepositoryFactory(module);
    }

    public static DepositState proxyProvideRdcRepository(RdcModule instance) {
        return h_2.f(instance.provideRdcRepository());
    }
}
