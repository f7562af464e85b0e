/*
 * Contract between the OTP presenter and its screen. The outer interface is what the screen calls
 * to route, send and load, and it extends BasePresenter for detach. ZelleOtpCallbacks is what the
 * presenter calls back with progress, errors and the next step to show.
 */
package app.transfer2;

import com.dralevan.zelle.network.response.SmsPhoneTokens;

import java.util.ArrayList;

import app.banking.model.CodePair;
import app.banking.model.PopRiskMitigation;
import app.model.customer.TokenRequest;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.base.BasePresenter;
import app.bank.data.ServiceError;

public interface ZelleOtpView extends BasePresenter {

	void hideLoading();

	void routeTransfer(PaymentDraft request);

	void loadRecipients(TokenRequest recipients);

	void sendOtp(PaymentDraft request);

	public interface ZelleOtpCallbacks {

		/**
		 * ZelleOtpPresenter passes the phone tokens, then the IDV reference id, the payment id and
		 * the remaining resend attempts, in that order, whatever the parameter names say.
		 */
		void showPhoneTokens(ArrayList<SmsPhoneTokens> tokens, String linkMessage, String challengeToken, int resendAttempts);

		void showError(ServiceError error);

		void showProgress();

		void showOtpEntry(CodePair codePair);

		void hideProgress();

		void showTokenEntry(CodePair codePair);

		void showResult(PopRiskMitigation riskMitigation);

		void showAccountSelection(String fromAccount, Recipient.RecipientType recipientType);

		/**
		 * ZelleOtpPresenter passes the sender's full name as receiptNumber and the request date as
		 * futureDate.
		 */
		void showSmsDialog(String amount, String receiptNumber, String label, boolean isSendAmountToday, String futureDate);

		void showTwoButtonDialog(String title, String message);

		void showCallDialog(String title, String message);

		void showSpinner();
	}
}
