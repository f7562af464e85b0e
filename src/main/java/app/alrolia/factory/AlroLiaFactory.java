/*
 * Supplies BankMessagesViewModel.Factory instances to the dependency graph. The six providers
 * passed to create() or the constructor are kept as they are. Each get() asks every provider for a
 * value and passes the six values, in the constructor's order, to a new
 * BankMessagesViewModel.Factory. No value is looked up until get() runs, so the providers can be
 * wired before their own dependencies exist.
 */
package app.alrolia.factory;

import android.content.res.Resources;

import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter;

import javax.inject.Provider;

import app.adobe.AdobeBannerInteractor;
import app.messages.MessageTypesSource;
import app.user.CoreBankSettings;
import app.user.UserStatus;

/**
 * Dagger factory for BankMessagesViewModel.Factory, built from its injected constructor.
 */
public final class AlroLiaFactory implements dagger.internal.Factory<BankMessagesViewModel.Factory> {
    /**
     * Each field holds a provider rather than a value, so the lookup happens on each get() call;
     * whether it returns a shared instance is up to that provider.
     */
    private final Provider<UnreadMessageCounter> badgeProvider;
    private final Provider<MessageTypesSource> interactorProvider;
    private final Provider<AdobeBannerInteractor> bannerProvider;
    private final Provider<UserStatus> utilitiesProvider;
    private final Provider<CoreBankSettings> settingsProvider;
    private final Provider<Resources> resourcesProvider;

    public AlroLiaFactory(Provider<UnreadMessageCounter> badgeProvider, Provider<MessageTypesSource> interactorProvider,
                          Provider<AdobeBannerInteractor> bannerProvider, Provider<UserStatus> utilitiesProvider,
                          Provider<CoreBankSettings> settingsProvider, Provider<Resources> resourcesProvider) {
        this.badgeProvider = badgeProvider;
        this.interactorProvider = interactorProvider;
        this.bannerProvider = bannerProvider;
        this.utilitiesProvider = utilitiesProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point that only forwards to the constructor, with the same argument order.
     */
    public static AlroLiaFactory create(Provider<UnreadMessageCounter> badgeProvider, Provider<MessageTypesSource> interactorProvider,
                                        Provider<AdobeBannerInteractor> bannerProvider, Provider<UserStatus> utilitiesProvider,
                                        Provider<CoreBankSettings> settingsProvider, Provider<Resources> resourcesProvider) {
        return new AlroLiaFactory(badgeProvider, interactorProvider, bannerProvider, utilitiesProvider, settingsProvider,
                resourcesProvider);
    }

    /**
     * Builds a new factory on every call, and nothing is cached here.
     */
    @Override
    public BankMessagesViewModel.Factory get() {
        return new BankMessagesViewModel.Factory(badgeProvider.get(), interactorProvider.get(), bannerProvider.get(),
                utilitiesProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }
}
