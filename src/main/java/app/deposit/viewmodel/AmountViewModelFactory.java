/*
 * A dagger Factory that builds a new ZelleSmsStatusViewModel from Resources and ZelleSmsUseCases
 * on every get(). The providers are stored unresolved and are queried only when get() runs.
 */
package app.deposit.viewmodel;

import android.content.res.Resources;

import javax.inject.Provider;

import zelle.sms2.ZelleSmsUseCases;

public final class AmountViewModelFactory implements dagger.internal.Factory<ZelleSmsStatusViewModel> {
    private final Provider<Resources> resourcesProvider;

    /**
     * Despite its name, this provider supplies ZelleSmsUseCases, which becomes the view model's
     * second constructor argument.
     */
    private final Provider<ZelleSmsUseCases> amountViewProvider;

    public AmountViewModelFactory(Provider<Resources> resourcesProvider, Provider<ZelleSmsUseCases> amountViewProvider) {
        this.resourcesProvider = resourcesProvider;
        this.amountViewProvider = amountViewProvider;
    }

    public static AmountViewModelFactory create(Provider<Resources> resourcesProvider, Provider<ZelleSmsUseCases> amountViewProvider) {
        return new AmountViewModelFactory(resourcesProvider, amountViewProvider);
    }

    /**
     * Static path for callers that already hold both values, with no null check on the result.
     */
    public static ZelleSmsStatusViewModel provideInstance(Resources resources, ZelleSmsUseCases amountView) {
        return new ZelleSmsStatusViewModel(resources, amountView);
    }

    @Override
    public ZelleSmsStatusViewModel get() {
        // Resolves resources first, then the use cases, and constructs a new view model each time.
        return provideInstance(resourcesProvider.get(), amountViewProvider.get());
    }
}
