package app.landing;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.zensario.ui.landing.ZensaRioLandingActivity;

/**
 * Members injector of ZensaRioLandingActivity: assigns its @Inject view model factory.
 */
public final class ZensaRioLandingInjector {
  private ZensaRioLandingInjector() {
  }

  public static void injectViewModelFactory(ZensaRioLandingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
