/*
 * Injects a KeepAliveManager; the nested Factory creates injectors from an AppComponent.
 */
package app.di14;

import app.di2.AppComponent;
import app.session4.KeepAliveManager;

public interface ApiInjector {
  void inject(KeepAliveManager instance);

  interface Factory {
    ApiInjector create(AppComponent appComponent);
  }
}
