/*
 * Callbacks a presenter uses to drive an account screen: loading and refresh indicators, empty and
 * error states, messages, the account and its details.
 */
package account.presenter;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface AccountView {
	void showLoading();

	void hideLoading();

	void showError();

	void setRefreshing(boolean refreshing);

	void setEmptyState(boolean empty);

	void showAccount(Account2 account);

	void showMessage(String title, String message, String messageError);

	void showAccountDetails(Account2 account);

}
