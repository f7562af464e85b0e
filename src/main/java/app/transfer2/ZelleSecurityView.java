/*
 * Screen side of the security question flow. ZelleSecurityQuestionPresenter calls it for dialogs,
 * prompts, errors and results.
 */
package app.transfer2;

import app.banking.model.GenericResponse;
import app.bank.data.ServiceError;

public interface ZelleSecurityView {

	void showErrorDialog(String title, String message);

	void showRetryPrompt();

	void showError(ServiceError error);

	void hideProgress();

	void handleSecurityResult(GenericResponse response);

	void start();
}
