/*
 * Lists the callbacks the deposit screen sends to its presenter: capture started, cancelled,
 * opened and side changed, plus account selection.
 */
package deposit;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.base.BasePresenter;

public interface DepositPresenter extends BasePresenter {

    void onCaptureStarted();

    void onCaptureCancelled();

    void onAccountSelected(Account2 account);

    void onCaptureOpened();

    void onCaptureSideChanged();

}
