/*
 * Creates SelveRenSettingsViewModel instances by combining caller-supplied LiveData and a settings
 * supplier with a repository and Resources resolved from providers. createViewModel asks each
 * provider once per view model and hands everything to newInstance, which calls the constructor;
 * create is the static way to build the factory.
 */
package app.mimevan;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import com.dralevan.MobileBanking.models.selveren.SelveRenSettings;

import selveren.repository.SelveRenSettingsRepository;

import java.math.BigDecimal;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SelveRenViewModelFactory {

    /**
     * Providers are kept instead of values, so each createViewModel call gets whatever the
     * provider returns at that moment, a fresh or a shared instance depending on its scope.
     */
    private final Provider<SelveRenSettingsRepository> selveRenSettingsProvider;
    private final Provider<Resources> resourcesProvider;

    public SelveRenViewModelFactory(Provider<SelveRenSettingsRepository> selveRenSettingsProvider, Provider<Resources> resourcesProvider) {
        this.selveRenSettingsProvider = selveRenSettingsProvider;
        this.resourcesProvider = resourcesProvider;

    }
    public SelveRenSettingsViewModel createViewModel(LiveData<BigDecimal> amount,
                                                       LiveData<Boolean> lowerThanMin,
                                                       LiveData<Boolean> higherThanMax,
                                                       Function0<SelveRenSettings> currentSelveRenSettings) {
        // Argument order maps onto the constructor: amount, lowerThanMin, higherThanMax and the
        // supplier first, then repository and Resources; SelveRenFactoryProvider passes its
        // isNegative and aboveMax into the lowerThanMin and higherThanMax slots.
        return newInstance(amount,
                lowerThanMin,
                higherThanMax,
                currentSelveRenSettings,
                this.selveRenSettingsProvider.get(), this.resourcesProvider.get());
    }

    public static SelveRenViewModelFactory create(final Provider<SelveRenSettingsRepository> selveRenSettingsProvider,
                                                    final Provider<Resources> resourcesProvider) {
        return new SelveRenViewModelFactory(selveRenSettingsProvider, resourcesProvider);
    }

    public static SelveRenSettingsViewModel newInstance(LiveData<BigDecimal> amount,
                                                          LiveData<Boolean> lowerThanMin,
                                                          LiveData<Boolean> higherThanMax,
                                                          Function0<SelveRenSettings> currentSelveRenSettings,
                                                          SelveRenSettingsRepository selveRenSettingsRepository,
                                                          Resources resources) {
        return new SelveRenSettingsViewModel(amount,
        lowerThanMin,
        higherThanMax,
        currentSelveRenSettings,
        selveRenSettingsRepository,
        resources);
    }
}
