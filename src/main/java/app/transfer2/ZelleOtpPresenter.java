/*
 * Sends a reviewed transfer and routes the server's answer to the matching next screen: success,
 * an SMS dialog, one of three challenge entries, a call-us or limit dialog, or an error.
 * routeTransfer first decides whether an account must be picked; otherwise sendOtp starts
 * ReviewAndSendInteractor.reviewAndSend, which answers through onSuccess or onError. A cancelled
 * flag set by detach keeps results from reaching the view once the screen is gone, though
 * hideProgress still runs in onError. loadRecipients is a separate call whose only visible effect
 * is an error on failure.
 */
package app.transfer2;

import android.content.Context;
import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.zelle.R;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.CodePair;
import app.banking.model.PopRiskMitigation;
import app.content.ReviewAndSendInteractor;
import app.enroll.model.ErrorCode2;
import app.mapping.SessionState;
import app.model.customer.TokenRequest;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.rx.SchedulerTransformers;
import app.util3.StringSanitizer;
import app.zelle.core.ZelleErrorParser;
import app.bank.data.ServiceError;

public class ZelleOtpPresenter implements ZelleOtpView, ReviewAndSendInteractor.ReviewCallback {

	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


	private final String TAG = ZelleOtpPresenter.class.getName();
	private final ZelleOtpCallbacks view;
	private final ReviewAndSendInteractor interactor;
	private final ZelleErrorParser messageResolver;
	private final SessionState tokenStore;
	private final SchedulerTransformers schedulers;
	private final Resources resources;
	private final Context context;
	/**
	 * Set only by markCancelled and never reset. onError and onSuccess check it before showing
	 * anything.
	 */
	private boolean cancelled;

	public ZelleOtpPresenter(ZelleOtpCallbacks view, SchedulerTransformers schedulers, Resources resources, ReviewAndSendInteractor interactor, ZelleErrorParser messageResolver, SessionState tokenStore) {
		// reviewAndSend receives the application context, not the view's.
		this.context = AllyBankApplication.getAppContext();
		this.view = view;
		this.schedulers = schedulers;
		this.resources = resources;
		this.interactor = interactor;
		this.messageResolver = messageResolver;
		this.tokenStore = tokenStore;
	}

	/**
	 * The throwable is dropped, so any failure of loadRecipients becomes the GENERIC_ERROR message
	 * through onError. That message is also suppressed after cancel.
	 */
	private void handleOtpError(Throwable throwable) throws Exception {
		String code = ErrorCode2.GENERIC_ERROR.name();
		this.onError(new ServiceError(code, messageResolver.getErrorMessageForCode(code)));
	}

	@Override
	public void hideLoading() {
		view.showSpinner();
	}

	@Override
	public void routeTransfer(PaymentDraft draft) {
		// An account choice is requested only when the account says selection is required and the
		// recipient is not of type ACCOUNT. In every other case the OTP request goes out straight
		// away.
		if ((draft.getAccount().isAccountSelectionRequired()) &&
				!draft.getRecipient().getType().equals(Recipient.RecipientType.ACCOUNT)) {
			view.showAccountSelection(draft.getAccount().getFromAccount(), draft.getRecipient().getType());
		} else {
			sendOtp(draft);
		}
	}

	@Override
	public void loadRecipients(TokenRequest req) {

		// The success path does nothing; the completable runs on the schedulers supplied by the
		// transformer.
		io.reactivex.disposables.Disposable newDisposable = interactor.submitTransfer(req)
				.compose(schedulers.completableTransformer())
				.subscribe(() -> {
				}, this::handleOtpError);
		disposables.add(newDisposable);
	}

	@Override
	public void sendOtp(PaymentDraft paymentItems) {
		view.showProgress();
		interactor.reviewAndSend(context, paymentItems, this);
	}


	@Override
	public void onError(ServiceError error) {
		view.hideProgress();
		if (!cancelled) {
			view.showError(error);
		}
	}

	@Override
	public void onSuccess(PopRiskMitigation response, PaymentDraft request, String textOneData, String textTwoData, String textThree, String linkReset, String instructionsData) {
		if (!cancelled) {
			// These three values are read before any status check, so the request must carry a
			// schedule and a recipient even when the answer is an error.
			String scheduleId = request.getSchedule().getAccountId();
			String toAccount = request.getRecipient().getValue2();
			String sendAmount = request.getAmount();

			view.hideProgress();
			// A non-zero numeric status code is treated as a generic failure, and it is checked
			// before the string code.
			if (response.getStatusCode() != 0) {
				String code = ErrorCode2.GENERIC_ERROR.name();
				view.showError(new ServiceError(code, messageResolver.getErrorMessageForCode(code)));
			} else {

				CodePair codePair = null;
				// Each branch below compares this string code case-insensitively, and "0" leads to
				// showResult.
				String statusCode = response.getStatusCode3() != null ? response.getStatusCode3() : "";

				String mitigationMethod = response.getRiskMitigationMethod();
				// A null response code falls to the unknown-code error below.
				if (statusCode.equalsIgnoreCase("0")) {
					// The bill manager flags are set before the result is shown. If getting or
					// setting them throws, the exception is only logged and showResult still runs.
					try {
						PopManager billManager = AppSession.getInstance().getBillManager();
						billManager.setCanFetch(true);
						billManager.setNeedsPopAccounts(true);

					} catch (Exception ex) {
						Logger.error(TAG, ex.getMessage(), ex);
					}
					view.showResult(response);
				} else if (statusCode.equalsIgnoreCase("USB_BUS_722")) {
					view.showSmsDialog(request.getAmount(), request.getSender().getFullName(), request.getRecipient().getLabel(), request.isUseToday(), request.getDate());
				} else if (statusCode.equalsIgnoreCase("USB_BUS_721")) {
					// Under USB_BUS_721, the risk mitigation method picks the challenge, compared
					// case-insensitively. A null method or any other method shows the error for
					// the status code.
					if (mitigationMethod != null && mitigationMethod.equalsIgnoreCase("VERID")) {
						// The VERID pair carries the raw amount and the payment id.
						codePair = new CodePair(scheduleId, toAccount, sendAmount, textTwoData, textThree, linkReset, instructionsData, textOneData, response.getIdvReferenceId(), response.getPaymentId(), "");
						view.showOtpEntry(codePair);
					} else if (mitigationMethod != null && mitigationMethod.equalsIgnoreCase("OTP")) {
						// The OTP pair carries the amount with currency symbols removed and no
						// payment id. It is also stored on the request, and delivery tokens
						// replace the request's emails only when present.
						String amount = StringSanitizer.removeCurrencySymbols(request.getAmount());
						codePair = new CodePair(request.getSchedule().getAccountId(), request.getRecipient().getValue2(), amount, textTwoData, textThree, linkReset, instructionsData, textOneData, response.getIdvReferenceId(), "", "");
						request.setFromAccount(codePair);

						if (response.getDeliveryTokens() != null) {
							request.setEmails(response.getDeliveryTokens());
						}
						view.showTokenEntry(codePair);
					} else if (mitigationMethod != null && mitigationMethod.equalsIgnoreCase("TWOWAYSMS")) {
						// For TWOWAYSMS, the method name is saved in the session state as the OTP
						// token before the phone list is shown.
						this.tokenStore.setOtpToken(mitigationMethod);
						view.showPhoneTokens(response.getSmsPhoneTokens(), response.getIdvReferenceId(), response.getPaymentId(), response.getRemainingResendAttempts());
					} else {
						view.showError(new ServiceError(statusCode, messageResolver.getErrorMessageForCode(statusCode)));
					}
				} else if (statusCode.equalsIgnoreCase("USB_BUS_732")) {
					// USB_BUS_732 and USB_COM_505 both use the call dialog with different text,
					// while USB_BUS_824 and USB_BUS_825 share the limits title in a two-button
					// dialog.
					String title = resources.getString(R.string.call_us);
					String message = resources.getString(com.dralevan.MobileBanking.R.string.zelle_challenge_failed_message);
					view.showCallDialog(title, message);
				} else if (statusCode.equalsIgnoreCase("USB_COM_505")) {
					String message = resources.getString(com.dralevan.MobileBanking.R.string.rtp_invalid_notes_code_error);
					String title = resources.getString(com.dralevan.R.string.try_again);
					view.showCallDialog(title, message);
				} else if (statusCode.equalsIgnoreCase(ErrorCode2.USB_BUS_824.name())) {
					String message = resources.getString(R.string.USB_BUS_824);
					String title = resources.getString(com.dralevan.MobileBanking.R.string.rtp_limits_header);
					view.showTwoButtonDialog(title, message);
				} else if (statusCode.equalsIgnoreCase(ErrorCode2.USB_BUS_825.name())) {
					String message = resources.getString(R.string.USB_BUS_825);
					String title = resources.getString(com.dralevan.MobileBanking.R.string.rtp_limits_header);
					view.showTwoButtonDialog(title, message);
				} else {
					view.showError(new ServiceError(statusCode, messageResolver.getErrorMessageForCode(statusCode)));
				}
			}
		}
	}

	/** The screen goes away (BasePresenter): the work still running is cancelled. */
	@Override
	public void detach() {
		markCancelled();
	}

	public void markCancelled() {
		// Only the flag is set. Subscriptions in disposables keep running, and their errors reach
		// onError, where the flag stops them from being shown.
		this.cancelled = true;
	}
}
