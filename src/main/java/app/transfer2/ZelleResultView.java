/*
 * Screen side of the result flow. ZelleResultPresenter calls it for each outcome and for progress,
 * count and cancel updates.
 */
package app.transfer2;

import app.banking.model.ValidationAttemptsResponse;
import app.bank.data.ServiceError;

public interface ZelleResultView {

	void showDone();

	void showError(ServiceError error);

	void showMessage(String status);

	void showResult(ValidationAttemptsResponse message);

	void showPageCount(int position);

	void showLink(String result);

	void hideProgress();

	void onCancel();
}
