/*
 * Declares injection into the review-and-send fragment and holds a module that keeps one OTP
 * callbacks object. On demand, the module builds the review-and-send interactor and the OTP
 * presenter. The sibling factories in this package call its package-private methods, so the module
 * and those factories must stay in the same package.
 */
package app.di.providers;

import android.content.res.Resources;

import api2.ZelleService;
import app.content.ReviewAndSendInteractor;
import app.content.ReviewAndSendInteractorImpl;
import app.mapping.SessionState;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleOtpPresenter;
import app.transfer2.ZelleOtpView;
import app.transfer2.ZelleOtpView.ZelleOtpCallbacks;
import app.zelle.core.ZelleErrorParser;
import com.dralevan.MobileBanking.rtp.ReviewSendFragment;
import com.dralevan.lib.featureflags.FeatureManager;
import featureflags2.FeatureFlagManager;

public interface FeatureFlagInjector {
  void inject(ReviewSendFragment fragment);

  class FeatureFlagModule {

    private final ZelleOtpCallbacks mCallbacks;

    public FeatureFlagModule(ZelleOtpCallbacks callbacks) {
      mCallbacks = callbacks;
    }

    /**
     * Returns a new ReviewAndSendInteractorImpl on every call, wired to the service and both flag
     * managers, in that order.
     */
    ReviewAndSendInteractor createFeatureFlags(ZelleService service, FeatureManager manager, FeatureFlagManager featureFlagManager){
      return new ReviewAndSendInteractorImpl(service, manager, featureFlagManager);
    }
    
    /**
     * The presenter gets the callbacks argument, not mCallbacks. The two are the same object only
     * when the caller passes in what getBuilder() returns.
     */
    ZelleOtpView createView(ZelleOtpCallbacks callbacks, SchedulerTransformers schedulers, 
        Resources resources, ReviewAndSendInteractor interactor, ZelleErrorParser errorParser, 
        SessionState state){
      return new ZelleOtpPresenter(callbacks, schedulers, resources, interactor, errorParser, state);
    }

    ZelleOtpCallbacks getBuilder() {
      return mCallbacks;
    }
  }
}
