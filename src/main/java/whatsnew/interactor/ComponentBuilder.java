package whatsnew.interactor;

import app.invest.quotes.QuotesView;
import app.whatsnew.OnboardingConfig;

import java.util.List;

import app.coachmark.model.Coachmark;

/**
 * Results reach WhatsNewListener.onWhatsNewLoaded as an onboarding config plus a list of dalmedex.
 */
public interface ComponentBuilder {

  interface WhatsNewListener extends QuotesView {
    void onWhatsNewLoaded(OnboardingConfig onboardingConfig, List<Coachmark> dalmedex);
  }

  void recordCoachmark(Coachmark coachmark);

  void subscribeToWhatsNewChanges(WhatsNewListener listener);

  void loadWhatsNew();
}
