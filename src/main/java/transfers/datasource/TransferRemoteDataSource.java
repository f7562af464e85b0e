/*
 * Remote calls for money transfers: loading accounts, speeds, withdrawal dates and details,
 * submitting transfers and cancelling them. Each method is a Kotlin suspend function seen from
 * Java: it takes a Continuation typed to its response and returns Object, which is either the
 * result or the coroutine suspension marker. Callers pass the plain string arguments strictly by
 * position, since the signatures carry no other names.
 */
package transfers.datasource;

import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse;
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest;
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse;
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse;
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeedsResponse;
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDateResponse;
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse;

import kotlin.coroutines.Continuation;

public abstract interface TransferRemoteDataSource
{
  public abstract Object cancelTransfer(String paramString1, String paramString2, String paramString3, String paramString4, Continuation<? super BaseResponse> paramContinuation);

  public abstract Object getTransferAccounts(String paramString, Continuation<? super TransferAccountsResponse> paramContinuation);

  public abstract Object getTransferDetails(String paramString, Continuation<? super TransferDetailsResponse> paramContinuation);

  public abstract Object getTransferSpeeds(String paramString, Continuation<? super TransferSpeedsResponse> paramContinuation);

  /**
   * Like getTransferSpeeds but takes a second string before the continuation.
   */
  public abstract Object getTransferSpeedsByAccount(String paramString1, String paramString2, Continuation<? super TransferSpeedsResponse> paramContinuation);

  public abstract Object getWithdrawalDate(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Continuation<? super TransfersWithdrawalDateResponse> paramContinuation);

  /**
   * The ForAccount variant below takes one extra string ahead of the same request body.
   */
  public abstract Object submitOaTransfer(String paramString, OATransferRequest paramOATransferRequest, Continuation<? super OATransferSubmitResponse> paramContinuation);

  public abstract Object submitOaTransferForAccount(String paramString1, String paramString2, OATransferRequest paramOATransferRequest, Continuation<? super OATransferSubmitResponse> paramContinuation);
}
