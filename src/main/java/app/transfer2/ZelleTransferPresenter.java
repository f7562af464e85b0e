/*
 * Drives the recipient and speed step of a transfer. validateTransfer checks the amount and the
 * scheduled account, checkSpeed compares the amount with the limit for the chosen speed, and
 * routeSpeed sends the user to an account picker or the send-date selector. submitTransfer fetches
 * a receipt-and-limits pair, stores the limits on the draft and shows both. Taps on the summary
 * list open delivery options for the send-date row or focus input for the from row. All
 * subscriptions sit in one CompositeDisposable, which detach disposes.
 */
package app.transfer2;

import android.content.res.Resources;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.dralevan.MobileBanking.R;

import app.banking.model.AccountSummary;
import app.content.PaymentInteractor;
import app.model.customer.TokenRequest;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.payment.SummaryItem;
import app.rx.SchedulerTransformers;
import app.zelle.core.ZelleTextUtils;
import app.limits.TransferLimits;
import app.bank.data.ServiceError;

public class ZelleTransferPresenter implements ZelleView.ZelleRecipientView {

	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	private final PaymentInteractor interactor;
	private final ZelleView.ZelleSpeedView view;
	private final SchedulerTransformers schedulers;
	private final Resources resources;


	public ZelleTransferPresenter(Resources res, ZelleView.ZelleSpeedView view, PaymentInteractor interactor, SchedulerTransformers schedulers) {
		this.resources = res;
		this.view = view;
		this.interactor = interactor;
		this.schedulers = schedulers;
	}

	private void handleFailure(Throwable err) throws Exception {
		showGenericError();
	}

	private void showGenericError() {
		view.dismissProgress();
		ServiceError error = ServiceError.apologyError();
		view.showError(error);
	}

	/**
	 * The limits are set as the draft's account before the view shows the receipt and the selected
	 * account.
	 */
	private void showReceiptFor(PaymentDraft draft, AccountSummary balance, TransferLimits limits) {
		view.dismissProgress();
		draft.setAccount(limits);
		view.showReceipt(balance);
		view.showSelectedAccount(limits);
	}

	private void checkSpeed(PaymentDraft request) {
		String amount = request.getAmount();
		String transferSpeed = request.getAccount().getSpeedType();
		// With no speed type, the amount is never compared, and the flow goes straight to
		// routeSpeed.
		if (transferSpeed != null) {
			String next_day = resources.getString(R.string.rtp_transfer_speed_next_day);
			String standard = resources.getString(R.string.rtp_transfer_speed_standard);
			// Next-day speed is treated as standard, so it uses the standard limit and the
			// standard branches below.
			if (transferSpeed.equalsIgnoreCase(next_day)) {
				transferSpeed = standard;
			}

			String speedAmount = request.getAccount().getSpeedLimit(transferSpeed);
			// The speed limit string must parse as a number; otherwise parseDouble throws.
			double speedFee = Double.parseDouble(speedAmount);

			// Only commas are removed, so "1,500.00" parses as 1500.0.
			if (amount.contains(",")) {
				amount = amount.replace(",", "");
			}

			double sendAmount = Double.parseDouble(amount);

			int result = Double.compare(sendAmount, speedFee);

			// The branches are tried in order. A standard transfer not sent today always goes on,
			// whatever the amount. A standard limit of 1.0 or less shows limit exceeded. An amount
			// above the limit prompts, with instant getting the instant prompt and any other speed
			// the standard prompt. An amount equal to or below the limit goes on. For example,
			// standard, sent today, limit 500.0 and amount 750.0 give a result of 1 and the
			// standard prompt with the limit string as given.
			if (!request.isUseToday() && transferSpeed.equalsIgnoreCase(standard)) {
				routeSpeed(request);

			} else if (isMinimumFee(speedFee) && transferSpeed.equalsIgnoreCase(standard)) {
				view.showLimitExceeded();
			} else if (result > 0) {
				String instant = resources.getString(R.string.rtp_transfer_speed_instant);
				if (transferSpeed.equalsIgnoreCase(instant)) {
					view.showInstantSpeedPrompt(speedAmount);
				} else {
					view.showStandardSpeedPrompt(speedAmount);
				}
			} else {
				routeSpeed(request);
			}
		} else {
			routeSpeed(request);
		}
	}

	private boolean isMinimumFee(Double speedFee) {
		// A fee of exactly 1.0 counts as minimum: compare(1.0, 1.0) is 0, which returns true.
		int compareResultSpeed = Double.compare(speedFee, 1.0);
		return compareResultSpeed <= 0;
	}


	/**
	 * The pair holds AccountSummary first and TransferLimits second, as the casts require.
	 */
	private void handleValidated(PaymentDraft request, androidx.core.util.Pair results) throws Exception {
		showReceiptFor(request, (AccountSummary) results.first, (TransferLimits) results.second);
	}

	@Override
	public void showLoading() {
		view.setInputEnabled(true);
	}

	@Override
	public void loadRecipients(TokenRequest request) {

		// failures are ignored here
		io.reactivex.disposables.Disposable newDisposable = interactor.submitPayment(request)
				.compose(schedulers.completableTransformer())
				.subscribe(() -> {
				}, throwable -> {
				});
		disposables.add(newDisposable);
	}

	@Override
	public void validateAmount(String rawAmount) {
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
	public void onItemSelected(AdapterView adapterView, int view, View position) {
		// The keyboard is hidden on every tap. The int argument serves as the adapter position,
		// and the View argument is the one passed to hideKeyboard.
		this.view.hideKeyboard(position);
		// Nothing more happens when the adapter, the item or its field is null. Items are cast to
		// SummaryItem.
		if (adapterView.getAdapter() != null && adapterView.getAdapter().getItem(view) != null && null != ((SummaryItem) adapterView.getAdapter().getItem(view)).getField())
			if (((SummaryItem) adapterView.getAdapter().getItem(view)).getField().equals(SummaryItem.SummaryField.SENDDATE)) {
				String value = ((SummaryItem) adapterView.getAdapter().getItem(view)).getLabel();
				// A send-date label containing " (" plus the today_text string plus ")" has that
				// part removed before it is set as the send date.
				if (value.contains(" (" + resources.getString(com.dralevan.zelle.R.string.today_text) + ")")) {
					value = value.replace(" (" + resources.getString(com.dralevan.zelle.R.string.today_text) + ")", "");
				}

				this.view.setSendDate(value);
				this.view.showDeliveryOptions();
			} else if (((SummaryItem) adapterView.getAdapter().getItem(view)).getField().equals(SummaryItem.SummaryField.FROM)) {
				this.view.focusInput();
			}

	}

	@Override
	public void hideLoading() {
		view.setInputEnabled(false);
	}

	@Override
	public void validateTransfer(PaymentDraft requestData) {
		// Unlike the amount step, there is no remaining-limit check here. The amount reaches
		// checkSpeed only when it is at least 1 and the account is not suspended.
		double amount = Double.parseDouble(requestData.getAmount().replaceAll(",", ""));
		if (amount >= 1) {
			if (requestData.getSchedule() != null && (requestData.getSchedule().getVendorAccountStatus() == null || requestData.getSchedule().getVendorAccountStatus() != null && !requestData.getSchedule().getVendorAccountStatus().equalsIgnoreCase("Suspended"))) {
				checkSpeed(requestData);
			} else {
				String message = resources.getString(R.string.rtp_select_valid_account);
				view.showMessage(message);
			}
		} else {
			String message = resources.getString(R.string.rtp_amount_less_than_one_dollar_error);
			view.showMessage(message);
		}
	}

	public void routeSpeed(PaymentDraft requestData) {

		// The picker is shown only when the account requires one and the recipient is not of type
		// ACCOUNT; otherwise the send-date selector opens.
		if ((requestData.getAccount().isAccountPickerRequired()) &&
				!requestData.getRecipient().getType().equals(Recipient.RecipientType.ACCOUNT)) {
			view.showAccountPicker(requestData.getRecipient().getType());
		} else {
			view.showSendDateSelector();
		}
	}

	@Override
	public void submitTransfer(PaymentDraft requestData) {
		// Progress is shown before the request starts, and both consumers dismiss it.
		view.showProgress();
		io.reactivex.disposables.Disposable newDisposable = interactor.fetchPaymentWithAmount(requestData)
				.compose(schedulers.singleTransformer())
				.subscribe(next -> handleValidated(requestData, next), this::handleFailure);
		disposables.add(newDisposable);
	}

	/** The screen goes away (BasePresenter): the work still running is cancelled. */
	@Override
	public void detach() {
		markCancelled();
	}

	public void markCancelled() {
		// The composite stays disposed, so any submitTransfer or loadRecipients after detach has
		// its subscription disposed at once.
		disposables.dispose();
	}
}
