/*
 * Declares the injector that fills a WhatsNewActivity, and a factory that builds it from an
 * AppComponent.
 */
package app.di13;

import app.di2.AppComponent;
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity;

public interface ApplicationComponent {
  void inject(WhatsNewActivity activity);

  interface Factory {
    ApplicationComponent create(AppComponent module);
  }
}
