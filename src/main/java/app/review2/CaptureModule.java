/*
 * Injection target for ReviewFragment. Its module exposes the fragment as the ReviewView and
 * builds a ReviewPresenter bound to one check side, chosen by isFront.
 */
package app.review2;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;
import app.deposit5.DepositRequest;
import deposit.DepositView;

public interface CaptureModule {

    void inject(ReviewFragment fragment);

    class CapturePresenterProvider {
        private final ReviewFragment fragment;
        private final boolean isFront;

        public CapturePresenterProvider(ReviewFragment fragment, boolean isFront) {
            this.fragment = fragment;
            this.isFront = isFront;
        }

        /**
         * The isFront flag set at construction is the only presenter input that injection does not
         * supply.
         */
        ReviewActions createPresenter(Resources resources, ReviewView view, DepositView navigator, DepositState imageStore, DepositRequest imageSource) {
            return new ReviewPresenter(resources, view,
                    navigator, imageStore, imageSource, isFront);
        }

        ReviewView getFragment() {
            return fragment;
        }
    }
}
