/*
 * Contract for a presenter that attaches an AccountView and loads, refreshes or switches the
 * account it shows.
 */
package account.presenter;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface AccountPresenter {
	void attachView(AccountView view);
	void detachView();
	void setAccount(Account2 account);
	void refresh();
	void load();
	Account2 getAccount();
	void switchAccount(Account2 account);
	void onDestroy();
}
