/*
 * Declares the remote operations for settings, recipient lookup, limits, profile, accounts,
 * history, schedules, sending and requesting money, transfer actions and risk answers. All but one
 * return an RxJava Single, which emits one response or an error once subscribed;
 * loadPendingRequests alone returns a plain List, so its result is ready when the call returns.
 */
package app.mapping;

import app.enroll.model.Token;
import app.payments.model.ConfirmAccount;
import app.token.AddTokenResponse;
import app.token.InvoicesResponse;
import app.token.OtpResponse;
import app.token.OtpSendResponse;
import app.token.PendingPaymentsResponse;
import app.token.SignOnResponse;
import app.token.StatusResponse;
import app.token.AccountSummaryResponse;
import app.token.TokenFiStatusResponse;
import io.reactivex.Single;

import java.util.List;

public interface ZelleApiService {
    Single<SignOnResponse> fetchSettings();

    Single<AddTokenResponse> fetchRecipientInfo(String recipientId, String tokenType, String value);

    Single<TokenFiStatusResponse> fetchLimits(String limitType, String currency);

    Single<AccountSummaryResponse> loadProfile();

    Single<InvoicesResponse> loadAccounts();

    /**
     * Returns its result directly rather than through a Single, so the caller waits for the list
     * to be produced.
     */
    List<Token> loadPendingRequests();

    Single<PendingPaymentsResponse> fetchTransferLimits(String tokenId, String amount);

    Single<List<Token>> fetchHistory(String limit);

    Single<List<Token>> fetchSchedule(String status);

    Single<OtpSendResponse> sendMoney(String requestId, int amount, String senderName, String senderEmail, String recipientName, String otpToken);

    Single<OtpResponse> requestMoney(String requestId, int amount, String senderName, String senderEmail, String recipientName, String notes);

    Single<StatusResponse> cancelTransfer(String id);

    Single<StatusResponse> confirmTransfer(String type);

    Single<StatusResponse> updateContact(String tokenId, String action);

    Single<StatusResponse> submitRiskAnswer(ConfirmAccount body);
}
