/*
 * A dependency-injection factory that produces a TransferHelpViewModel from a CmsRepository
 * provider. get pulls a repository and passes it through newInstance, which callers that already
 * hold a repository can also call directly.
 */
package transfer.help;

import dagger.internal.Factory;

import app.cms.CmsRepository;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<TransferHelpViewModel> {
    private final Provider<CmsRepository> dataServiceProvider;

    public ServiceFactory(Provider<CmsRepository> dataServiceProvider) {
        this.dataServiceProvider = dataServiceProvider;
    }

    public static ServiceFactory of(Provider<CmsRepository> dataServiceProvider) {
        return new ServiceFactory(dataServiceProvider);
    }

    public static TransferHelpViewModel newInstance(CmsRepository dataService) {
        return new TransferHelpViewModel(dataService);
    }

    @Override
    public TransferHelpViewModel get() {
        // The provider is queried on each call, so every get returns a new view model.
        return newInstance(dataServiceProvider.get());
    }
}
