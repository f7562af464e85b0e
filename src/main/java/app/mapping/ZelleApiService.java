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
import io.reactivex.x_2;

import java.util.List;

/**
 * Rx-typed Zelle calls; loadPendingRequests alone returns a plain list synchronously.
 */
public interface ZelleApiService {
    x_2<SignOnResponse> fetchSettings();

    x_2<AddTokenResponse> fetchRecipientInfo(String recipientId, String tokenType, String value);

    x_2<TokenFiStatusResponse> fetchLimits(String limitType, String currency);

    x_2<AccountSummaryResponse> loadProfile();

    x_2<InvoicesResponse> loadAccounts();

    List<Token> loadPendingRequests();

    x_2<PendingPaymentsResponse> fetchTransferLimits(String tokenId, String amount);

    x_2<List<Token>> fetchHistory(String limit);

    x_2<List<Token>> fetchSchedule(String status);

    /**
     * The amount is an int; its unit is not fixed by this interface. The OTP token goes last.
     */
    x_2<OtpSendResponse> sendMoney(String requestId, int amount, String senderName, String senderEmail, String recipientName, String otpToken);

    /**
     * Has the same shape as sendMoney, except the last argument is notes instead of an OTP token.
     */
    x_2<OtpResponse> requestMoney(String requestId, int amount, String senderName, String senderEmail, String recipientName, String notes);

    x_2<StatusResponse> cancelTransfer(String id);

    x_2<StatusResponse> confirmTransfer(String type);

    x_2<StatusResponse> updateContact(String tokenId, String action);

    x_2<StatusResponse> submitRiskAnswer(ConfirmAccount body);
}
