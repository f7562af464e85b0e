package whatsnew.interactor;

import app.invest.quotes.QuotesView;
import app.whatsnew.OnboardingConfig;

import java.util.List;

import app.coachmark.model.Coachmark;

/**
 * Results reach WhatsNewListener.onResults as an onboarding config plus a list of dalmedex.
 */
public interface ComponentBuilder {

  interface WhatsNewListener extends QuotesView {
    void onResults(OnboardingConfig onboardingConfig, List<Coachmark> dalmedex);
  }

  void setOptions(Coachmark options);

  void setListener(WhatsNewListener listener);

  void start();
}
