/*
 * Runs a security check request through ContentLoader and turns the answer into the next state on
 * ConfirmView. beginSecurityCheck clears the view, shows progress and starts the load with this
 * presenter as the callback. onLoaded either shows a bare service error, or hides progress and
 * passes the answer to handleStatus. handleStatus maps the status code to success, a list of
 * security questions or an error dialog, and on failure codes it resets the risk check flag and
 * the device id in SessionState.
 */
package app.transfer2;

import android.content.res.Resources;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.BaseResponse2;
import app.banking.model.GenericResponse;
import app.content.ContentLoader;
import app.content.ResultCallback;
import app.mapping.SessionState;
import app.zelle.core.ZelleErrorParser;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import javax.inject.Inject;

public class ZelleSecurityPresenter implements ResultCallback {

	private static final String TAG = "ee.f0";

	private final ContentLoader router;
	private final ConfirmView view;
	@Inject
	ZelleErrorParser helper;
	@Inject
	Resources resources;


	public ZelleSecurityPresenter(ConfirmView view) {
		this.view = view;
		this.router = new ContentLoader();

		// Injection runs in the constructor, so helper and resources are set before any load can
		// call back.
		AllyBankApplication.getComponent().inject(this);
	}

	private void handleStatus(GenericResponse response) {
		String statusCode = (response != null && response.getStatusCode2() != null) ? response.getStatusCode2() : "";

		// A missing response or status code falls to the system-unavailable branch. Any exception
		// here is only logged and no view update is made.
		try {
			PopManager billManager = AppSession.getInstance().getBillManager();

			// On "0", the bill manager flags are set before success is shown.
			if (statusCode.equalsIgnoreCase("0")) {
				billManager.setCanFetch(true);
				billManager.setNeedsPopAccounts(true);
				view.showSuccess();
			} else if (statusCode.equalsIgnoreCase("USB_BUS_721")) {
				// USB_BUS_721 with questions that are null or empty is shown as an error instead
				// of an empty list.
				if ((response.getQueries()) != null && !response.getQueries().isEmpty()) {
					view.showRecipients(response.getQueries());
				} else {
					String errorTitle = resources.getString(R.string.rtp_error_title);
					String errorMessage = resources.getString(R.string.zelle_no_security_questions);
					view.showConfirmDetails(errorTitle, errorMessage);
				}
			} else if (statusCode.equalsIgnoreCase("USB_BUS_725") || statusCode.equalsIgnoreCase("USB_BUS_732")) {
				// Both blocking codes reset the risk check flag and the device id first.
				// USB_BUS_732 then gets the challenge-failed text, and USB_BUS_725 gets the
				// access-blocked text.
				SessionState.INSTANCE.setRiskCheckPassed(false);
				SessionState.INSTANCE.setDeviceId(null);
				String message = "";
				String title = "";
				if (statusCode.equalsIgnoreCase("USB_BUS_732")) {
					title = resources.getString(R.string.rtp_error_title);
					message = resources.getString(R.string.zelle_challenge_failed_message);
				} else {
					title = resources.getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title);
					message = resources.getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_message);
				}
				view.showConfirmDetails(title, message);
			} else {
				// Every other code, including the empty string used for a missing code, resets the
				// same session state and shows the system-unavailable message.
				SessionState.INSTANCE.setRiskCheckPassed(false);
				SessionState.INSTANCE.setDeviceId(null);
				String message = resources.getString(R.string.zelle_system_unavailable_message);
				String title = resources.getString(R.string.error_title_sorry);
				view.showConfirmDetails(title, message);
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		}
	}

	@Override
	public void onLoaded(GenericResponse data) {
		// An error with a null or blank status code goes straight to showError and skips both
		// hideProgress and handleStatus. An error that has a status code is handled by its code
		// instead.
		if ((data != null) && (data.getError() != null) && (data.getStatusCode2() == null || data.getStatusCode2().trim().isEmpty())) {
			view.showError(data.getError());
			return;
		}
		view.hideProgress();
		handleStatus(data);
	}

	public void onPageChanged(int count) {
		view.showCount(count);
	}

	public void onRetry() {
		view.showEmpty();
		view.cancel();
	}

	public void onDismiss() {
		view.showNoRecipients();
	}

	public void beginSecurityCheck(BaseResponse2 request) {
		view.showEmpty();
		view.showProgress();
		this.router.load(request, this);
	}
}
