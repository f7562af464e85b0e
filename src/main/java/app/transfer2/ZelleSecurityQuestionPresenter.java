/*
 * Loads security questions through ContentLoader and reacts to the answer on ZelleSecurityView.
 * beginQuestions hides progress before starting the load, with this presenter as the callback.
 * onLoaded shows a retry prompt along with the result for USB_BUS_721, and an error dialog for
 * USB_BUS_725 or USB_BUS_732. For any other code it shows the response's error if there is one.
 */
package app.transfer2;

import android.content.res.Resources;

import app.account.support.Logger;
import app.banking.model.BaseResponse2;
import app.banking.model.GenericResponse;
import app.content.ContentLoader;
import app.content.ResultCallback;
import app.zelle.core.ZelleErrorParser;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import javax.inject.Inject;

public class ZelleSecurityQuestionPresenter implements ResultCallback {

	private static final String TAG = "ee.i0";

	private final ContentLoader router;
	private final ZelleSecurityView view;
	@Inject
	Resources resources;
	@Inject
	ZelleErrorParser helper;

	public ZelleSecurityQuestionPresenter(ZelleSecurityView view) {
		this.view = view;
		this.router = new ContentLoader();

		AllyBankApplication.getComponent().inject(this);
	}

	@Override
	public void onLoaded(GenericResponse data) {
		// data must not be null, because its status code is read outside the try block.
		String statusCode = data.getStatusCode2();

		try {
			// A null status code is handled like an unknown code.
			if ("USB_BUS_721".equalsIgnoreCase(statusCode)) {
				view.showRetryPrompt();
				view.handleSecurityResult(data);
			} else if ("USB_BUS_725".equalsIgnoreCase(statusCode) || "USB_BUS_732".equalsIgnoreCase(statusCode)) {
				view.showErrorDialog(resources.getString(R.string.rtp_error_title), resources.getString(R.string.zelle_no_security_questions));
			} else {
				// When the response carries no error, an unknown code leaves the view unchanged.
				if (data.getError() != null) {
					view.showError(data.getError());
				}
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		}
	}

	public void start() {
		view.start();
	}

	public void beginQuestions(BaseResponse2 request) {
		view.hideProgress();
		this.router.load(request, this);
	}
}
