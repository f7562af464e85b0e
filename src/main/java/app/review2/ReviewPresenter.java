/*
 * Drives the check-review screen for one side. onLoad reports an analytics page state, then pushes
 * the title, image bytes and description for the front or back to the view. Retake and use log a
 * click before calling the navigator; accept only forwards the side to the navigator. The isFront
 * flag picks every string and image source.
 */
package app.review2;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;
import app.deposit5.DepositRequest;
import app.deposit5.ImagePaths;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.R;

import deposit.DepositView;

import java.util.HashMap;

public class ReviewPresenter implements ReviewActions {
	private final Resources resources;
    private final ReviewView view;
    private final DepositView navigator;
    private final boolean isFront;
    private final DepositState imageStore;
    private final DepositRequest imageSource;

    ReviewPresenter(Resources resources, ReviewView view, DepositView navigator,
					DepositState imageStore, DepositRequest imageSource, boolean isFront) {
		this.resources = resources;
        this.view = view;
        this.navigator = navigator;
        this.imageStore = imageStore;
        this.imageSource = imageSource;
        this.isFront = isFront;
    }

	private void trackCaptureEvent() {
		HashMap<String, Object> params = new HashMap<>();
		// The four capture parameters come from the ImagePaths returned by getRiskResult, each
		// path stored under its own event key. The map returned by each tracker call is passed
		// into the next.
		ImagePaths imagePaths = imageStore.getRiskResult();
		params = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.CAPTURE_TYPE, imagePaths.getFrontPath(), params);
		params = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.CAPTURE_TIME, imagePaths.getBackPath(), params);
		params = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.CAPTURE_DIMENSIONS, imagePaths.getThumbPath(), params);
		params = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.CAPTURE_RESULT, imagePaths.getMetaPath(), params);
		// Only the page name differs by side; the section name and the empty third argument are
		// the same.
		if (isFront) {
			AnalyticsTracker.getInstance().trackPageState("Review Check Front", "Make Deposits", "", params);
		} else {
			AnalyticsTracker.getInstance().trackPageState("Review Check Back", "Make Deposits", "", params);
		}
	}

	@Override
	public void onLoad() {
		trackCaptureEvent();

		if (this.isFront) {
            view.setTitle(resources.getString(R.string.rdc_fragment_deposit_review_front_header_title));
            view.showImage(imageSource.getFrontImage());
            view.showImageDescription(resources.getString(R.string.rdc_front_check_image));
        } else {
            view.setTitle(resources.getString(R.string.rdc_fragment_deposit_review_back_header_title));
            view.showImage(imageSource.getBackImage());
            view.showImageDescription(resources.getString(R.string.rdc_back_check_image));
        }		
	}

	@Override
	public void onAccept() {
		// Passes the side flag unchanged, so a front review calls setCaptureEnabled(true).
		navigator.setCaptureEnabled(isFront);
	}

	@Override
	public void onRetake() {
		// Both page name and click label follow the side; for example, a back-side retake logs
		// Retake Back Photo on Review Check Back.
		String pageName = isFront ? "Review Check Front" : "Review Check Back";
		String adobeClickName = isFront ? "Retake Front Photo" : "Retake Back Photo";
		AnalyticsTracker.getInstance().trackActionOnPage(pageName,
				"Make Deposits", "", adobeClickName);

		navigator.showCaptureSide(isFront);
	}

	@Override
	public void onUseImage() {
		String pageName = isFront ? "Review Check Front" : "Review Check Back";

		AnalyticsTracker.getInstance().trackActionOnPage(pageName,
				"Make Deposits", "", "Use Image");

        // After logging, this only hides the loading indicator; no image is handed on here.
        navigator.hideLoading();
	}
}
