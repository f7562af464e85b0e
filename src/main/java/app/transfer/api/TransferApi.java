/*
 * Declares transfer calls in the Java shape of Kotlin suspend functions: each takes a Continuation
 * as its last argument and returns Object. That Object is either the result or the
 * COROUTINE_SUSPENDED marker, and in the second case the result arrives later through the
 * continuation. The String parameters are positional only.
 */
package app.transfer.api;

import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse;
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest;
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse;
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse;
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeedsResponse;
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDateResponse;
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse;

import kotlin.coroutines.Continuation;

public interface TransferApi {
    Object cancelTransfer(String first, String second, String third, String fourth, Continuation<? super BaseResponse> continuation);

    Object fetchTransferAccounts(String first, Continuation<? super TransferAccountsResponse> continuation);

    Object fetchTransferDetails(String first, Continuation<? super TransferDetailsResponse> continuation);

    Object fetchTransferSpeeds(String first, Continuation<? super TransferSpeedsResponse> continuation);

    Object fetchTransferSpeedsForAccount(String first, String second, Continuation<? super TransferSpeedsResponse> continuation);

    Object fetchTransferWithdrawalDate(String first, String second, String third, String fourth, String fifth, Continuation<? super TransfersWithdrawalDateResponse> continuation);

    /**
     * Both submit calls send an OATransferRequest; the ForAccount variant adds a second String
     * before it.
     */
    Object submitTransfer(String first, OATransferRequest request, Continuation<? super OATransferSubmitResponse> continuation);

    Object submitTransferForAccount(String first, String second, OATransferRequest request, Continuation<? super OATransferSubmitResponse> continuation);
}
