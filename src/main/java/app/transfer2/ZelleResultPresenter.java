/*
 * Loads a result through QuoteLoader and decides how the screen shows it. beginResult hides
 * progress and starts the load with this presenter as the callback. onResult then chooses between
 * an error, a resend link and the plain result. The remaining methods forward straight to
 * ZelleResultView.
 */
package app.transfer2;

import android.content.Context;

import app.banking.model.ValidationAttemptsResponse;
import app.content.QuoteLoader;
import app.content.ResultCallback2;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import app.bank.data.ServiceError;

public class ZelleResultPresenter implements ResultCallback2 {

	private final ZelleResultView view;
	private final Context context;
	private final QuoteLoader helper;

	public ZelleResultPresenter(ZelleResultView view) {
		this.view = view;
		this.context = AllyBankApplication.getAppContext();
		this.helper = new QuoteLoader();
	}

	@Override
	public void onResult(ValidationAttemptsResponse result) {
		// Both checks guard against null; a null result falls through to the last branch.
		if (result != null && result.getStatusCode() == -1 && (result.getError() != null)) {
			view.showError(result.getError());
		} else if (result != null && (result.getStatusCode2() != null) && result.getStatusCode2().equalsIgnoreCase("USB_BUS_730")) {
			// Under USB_BUS_730, any remaining-attempts value other than "0" offers the resend
			// link with the remaining resend count. A value of "0" shows a fixed limit-exceeded
			// error built from app strings. The remaining-attempts value must not be null on this
			// path.
			if (!result.getRemainingValidationAttempts().equalsIgnoreCase("0")) {
				view.showLink(result.getRemainingResendAttempts());
			} else {
				view.showError(new ServiceError("", context.getString(R.string.limit_exceed_message_phone), context.getString(R.string.limit_exceed_title), false, true));
			}
		} else {
			view.showResult(result);
		}
	}

	public void onCancel() {
		view.onCancel();
	}

	public void onDone() {
		view.showDone();
	}

	public void onMessage(String message) {
		view.showMessage(message);
	}

	public void onPageCount(int position) {
		view.showPageCount(position);
	}

	public void beginResult(String action1, String action2, String action3, String action4, String action5, String action6) {
		view.hideProgress();
		helper.loadQuote(action1, action2, action3, action4, action5, action6, this);
	}
}
