/*
 * Dagger factory for the SMS verify view model. Each get() call reads a fresh value from each of
 * the three providers and calls the constructor, so this class keeps no instance of its own. The
 * static create and newInstance methods let generated code build the factory or the model
 * directly.
 */
package zelle;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.mapping.SessionState;
import javax.inject.Provider;
import zelle.sms2.SendTextUseCase;

public final class ResourcesProviderFactory implements Factory<ZelleSmsVerifyViewModel> {

    private final Provider<Resources> resourcesProvider;
    /**
     * Despite its name, this provider supplies the SendTextUseCase, and the one below supplies the
     * SessionState.
     */
    private final Provider<SendTextUseCase> optionsProvider;
    private final Provider<SessionState> settingsProvider;

    public ResourcesProviderFactory(
            Provider<Resources> resourcesProvider,
            Provider<SendTextUseCase> optionsProvider,
            Provider<SessionState> settingsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ResourcesProviderFactory create(
            Provider<Resources> resourcesProvider,
            Provider<SendTextUseCase> optionsProvider,
            Provider<SessionState> settingsProvider) {
        return new ResourcesProviderFactory(resourcesProvider, optionsProvider, settingsProvider);
    }

    public static ZelleSmsVerifyViewModel newInstance(
            Resources resources,
            SendTextUseCase sendTextUseCase,
            SessionState sessionState) {
        return new ZelleSmsVerifyViewModel(resources, sendTextUseCase, sessionState);
    }

    @Override
    public ZelleSmsVerifyViewModel get() {
        // The providers' values go to the constructor in the order resources, send-text use case,
        // session state.
        return newInstance(resourcesProvider.get(), optionsProvider.get(), settingsProvider.get());
    }
}
