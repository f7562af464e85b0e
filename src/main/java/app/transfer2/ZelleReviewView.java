/*
 * Contract for the review screen's presenter. It extends BasePresenter and exposes totals, limits,
 * balance and account lookup to the screen. ZelleReviewCallbacks lists the screen events the
 * presenter handles, such as account choice, edits, toggles, notes, retries and results.
 */
package app.transfer2;

import java.util.List;

import app.payment.Participant;
import app.payments.InvoiceLimits;
import app.base.BasePresenter;
import app.bank.data.ServiceError;

public interface ZelleReviewView extends BasePresenter {

	interface ZelleReviewCallbacks {
		void onAccountSelected(String account);

		void onEdit();

		void onItemsChanged(List<Participant> items);

		void onToggle(boolean checked);

		void onDismiss();

		void onResultChanged(boolean isSuccess, ServiceError error);

		void onRetry();

		void onRefresh();

		void onNoteChanged(String notes);

		void onCancel();
	}

	void showLimitExceeded();

	double totalAmount(List<Participant> participants);

	InvoiceLimits currentLimits();

	void showItems(List<Participant> items, String account);

	void showProgress();

	void hideProgress();

	double availableBalance();

	void showEmpty();

	int indexOfAccount(String account);
}
