/*
 * Exposes an ATM locations use case and a service toggle, created from an AppComponent through
 * Factory.
 */
package app.di9;

import app.di2.AppComponent;
import zalrotec.domain.AtmServiceToggle;
import zalrotec.domain.GetAtmLocationsUseCase;

public interface Component {
  interface Factory {
    Component create(AppComponent appComponent);
  }
  GetAtmLocationsUseCase atmRepository();
  AtmServiceToggle featureFlags();
}
