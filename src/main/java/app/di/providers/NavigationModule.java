/*
 * Declares the injection entry point for the review fragment and nests NavigatorHolder, a module
 * object that stores one ReviewView.ReviewViewActions and builds a new ZelleInitiatePresenter as
 * the ReviewView on each createNavigator call.
 */
package app.di.providers;

import app.content.AccountUpdateInteractor;
import app.transfer2.ReviewView;
import app.transfer2.ZelleInitiatePresenter;
import app.zelle.core.ZelleErrorParser;

import com.dralevan.MobileBanking.rtp.RtpReviewFragment;

public interface NavigationModule {
  void inject(RtpReviewFragment fragment);
  class NavigatorHolder {
    private final ReviewView.ReviewViewActions factory;

    public NavigatorHolder(ReviewView.ReviewViewActions factory) {
      this.factory = factory;
    }
     /**
      * Uses the actions argument, not the stored field; the field is read only through getFactory.
      */
     ReviewView createNavigator(ReviewView.ReviewViewActions factory,
                                AccountUpdateInteractor controller,
                                ZelleErrorParser metadata) {
      return new ZelleInitiatePresenter(factory, controller, metadata);
    }
     ReviewView.ReviewViewActions getFactory() {
      return factory;
    }
  }
}
