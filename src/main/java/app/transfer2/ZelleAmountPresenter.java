/*
 * Drives the amount-entry step of a transfer. validateTransfer checks the typed amount against a
 * one-dollar minimum and against the remaining limit read from PayeeRepository, then ends in a
 * confirm dialog or a message. submitTransfer is a separate call that sends the draft through
 * PaymentInteractor on the schedulers from SchedulerTransformers. Its subscription is kept in a
 * CompositeDisposable so that detach can cancel it. Progress is shown on submit and dismissed
 * before either the receipt or the apology error appears.
 */
package app.transfer2;

import android.content.res.Resources;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.dralevan.MobileBanking.R;

import app.banking.model.AccountSummary;
import app.content.PaymentInteractor;
import app.content.PayeeRepository;
import app.payment.PaymentDraft;
import app.payments.InvoiceLimits;
import app.rx.SchedulerTransformers;
import app.zelle.core.ZelleTextUtils;
import app.bank.data.ServiceError;

public class ZelleAmountPresenter implements ZelleView {

	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	private final PaymentInteractor interactor;
	private final PayeeRepository limitRepository;
	private final ZelleView.ZelleAmountView view;
	private final SchedulerTransformers schedulers;
	private final Resources resources;
	/**
	 * Holds the limits last read by exceedsLimit. validateTransfer reads this field right after
	 * that call to fill the warning, so exceedsLimit must run first.
	 */
	private InvoiceLimits limits;


	public ZelleAmountPresenter(Resources res, ZelleView.ZelleAmountView view, PaymentInteractor interactor, PayeeRepository limitRepository, SchedulerTransformers schedulers) {
		this.resources = res;
		this.view = view;
		this.interactor = interactor;
		this.limitRepository = limitRepository;
		this.schedulers = schedulers;
	}

	/**
	 * Error consumer for the submit subscription. The kind of throwable is never looked at, so
	 * every failure shows the same apology error.
	 */
	private void handleFailure(Throwable err) throws Exception {
		showGenericError();
	}

	private void showGenericError() {
		// The loading ends before the error, as it does before showReceipt.
		view.dismissProgress();
		ServiceError error = ServiceError.apologyError();
		view.showError(error);
	}

	/**
	 * Success consumer of the Single started in submitTransfer.
	 */
	private void showReceipt(AccountSummary balance) {
		view.dismissProgress();
		view.showReceipt(balance);
	}


	@Override
	public void showLoading() {
		view.setInputEnabled(true);
	}

	@Override
	public void validateAmount(String rawAmount) {
		// Only an amount below 1 is reported. Any other amount leaves the view as it is, and no
		// earlier message is cleared.
		if (ZelleTextUtils.INSTANCE.isAmountBelow(rawAmount, 1)) {
			String message = resources.getString(R.string.rtp_amount_less_than_one_dollar_error);
			view.showMessage(message);
		}
	}

	@Override
	public void bindAmountField(String text, TextWatcher textWatcher) {
		view.bindTextField(text, textWatcher);
	}

	@Override
	public void onItemSelected(AdapterView adapterView, int view, View position){

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Re-reads the limits on each call instead of caching them. A null result counts as no limit:
	 * 5000.0 with null limits returns false, while 5000.0 against a remaining limit of 2500.0
	 * returns true.
	 */
	private boolean exceedsLimit(double amount) {
		limits = limitRepository.getCurrentDetails();
		return ((limits != null) && (amount > limits.getRemainingAmountLimit()));
	}

	@Override
	public void validateTransfer(PaymentDraft requestData) {


		// Commas are stripped before parsing, so "1,250.50" becomes 1250.5. Any other non-numeric
		// text makes parseDouble throw.
		double amount = Double.parseDouble(requestData.getAmount().replaceAll(",", ""));
		// The limit check runs before the minimum and account checks, so an amount over the
		// remaining limit gets only the limit warning.
		if (exceedsLimit(amount)) {
			view.showLimitWarning(limits.getRemainingAmountLimitType(), limits.getRemainingAmountLimit());
			return;
		}


		// An amount of exactly 1 passes, while 0.99 gets the below-one-dollar message.
		if (amount >= 1) {
			// A schedule must be present, and its vendor account status must be null or anything
			// other than "Suspended" in any letter case. A missing schedule or a suspended status
			// asks the user to pick a valid account.
			if ((requestData.getSchedule() != null &&
					((requestData.getSchedule().getVendorAccountStatus() == null) ||
							(requestData.getSchedule().getVendorAccountStatus() != null && !requestData.getSchedule().getVendorAccountStatus().equalsIgnoreCase("Suspended"))))) {
				view.showConfirmDialog();
			} else {
				view.showMessage(resources.getString(R.string.rtp_select_valid_account));
			}
		} else {
			view.showMessage(resources.getString(R.string.rtp_amount_less_than_one_dollar_error));

		}
	}

	@Override
	public void submitTransfer(PaymentDraft requestData) {
		// Progress is shown before the request starts, and both consumers dismiss it.
		view.showProgress();
		io.reactivex.disposables.Disposable newDisposable = interactor.fetchPaymentResult(requestData)
				.compose(schedulers.singleTransformer())
				.subscribe(this::showReceipt, this::handleFailure);
		disposables.add(newDisposable);
	}

	/** The screen goes away (BasePresenter): the work still running is cancelled. */
	@Override
	public void detach() {
		markCancelled();
	}

	public void markCancelled() {
		// Uses dispose rather than clear, so the composite stays disposed, and a submitTransfer
		// after detach has its new subscription disposed at once.
		disposables.dispose();
	}
}
