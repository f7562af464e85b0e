/*
 * Keeps a Context provider, and on each get() pulls the current Context and passes it to
 * AppModule.provideAllyUtilities. The Context is therefore read only when an instance is
 * requested.
 */
package app.injection;

import android.content.Context;

import com.dralevan.MobileBanking.utilities.SecurePreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the app's SecurePreferences for the application context (AppModule.provideAllyUtilities).
 */
public final class SecurePreferencesFactory implements Factory<SecurePreferences> {
  /**
   * The provider is held instead of a Context, so the Context lookup waits until get() runs.
   */
  private final Provider<Context> contextProvider;

  public SecurePreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SecurePreferencesFactory create(Provider<Context> contextProvider) {
    return new SecurePreferencesFactory(contextProvider);
  }

  public static SecurePreferences provideAllyUtilities(Context context) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAllyUtilities(context));
  }

  @Override
  public SecurePreferences get() {
    return provideAllyUtilities(contextProvider.get());
  }
}
