/*
 * Wraps one SelveRenViewModelFactory behind the view model's factory interface; create forwards
 * its three LiveData values and settings supplier unchanged to createViewModel, which adds the
 * repository and Resources from its providers.
 */
package app.mimevan;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.LiveData;

import com.dralevan.MobileBanking.models.selveren.SelveRenSettings;

import java.math.BigDecimal;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Adapts SelveRenViewModelFactory to the view model's own factory interface so it can be
 * injected by that interface type.
 */
public final class SelveRenFactoryProvider implements SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory {

    private final SelveRenViewModelFactory factory;

    SelveRenFactoryProvider(final SelveRenViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final SelveRenSettingsViewModel create(LiveData<BigDecimal> selectedSelveRenAmount, LiveData<Boolean> isNegative, LiveData<Boolean> aboveMax, Function0<SelveRenSettings> selectedSelveRenSettings) {
        return this.factory.createViewModel(selectedSelveRenAmount, isNegative, aboveMax, selectedSelveRenSettings);
    }

    public static Provider<SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory> create(SelveRenViewModelFactory value) {
        // InstanceFactory returns this same adapter on every get(), so each injection shares one
        // wrapper around the given factory.
        return InstanceFactory.create(new SelveRenFactoryProvider(value));
    }
}
