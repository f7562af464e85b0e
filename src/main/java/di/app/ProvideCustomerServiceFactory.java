/*
 * Builds a CustomerService on every get by pulling a Retrofit from the wrapped provider and
 * passing it to ServicesModule.INSTANCE.provideBankApi; a null result throws NullPointerException.
 */
package di.app;

import api2.CustomerService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideCustomerServiceFactory implements Factory<CustomerService> {
    private final Provider<Retrofit> retrofitProvider;

    public ProvideCustomerServiceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static ProvideCustomerServiceFactory create(Provider<Retrofit> provider) {
        return new ProvideCustomerServiceFactory(provider);
    }

    /**
     * Nothing is cached, so each call yields whatever the module method returns for that Retrofit.
     */
    public static CustomerService provideCustomerService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideBankApi(retrofit));
    }

    @Override
    public CustomerService get() {
        return provideCustomerService(this.retrofitProvider.get());
    }
}
