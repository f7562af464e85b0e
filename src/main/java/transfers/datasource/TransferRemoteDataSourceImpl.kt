/*
 * Exposes transfer operations (withdrawal dates, cancelling, details, submitting, speeds, eligible
 * accounts) as suspend functions backed by the remote TransferApi. Each method builds one Retrofit
 * call inside makeApiCall, inherited from BaseDataSource, and returns whatever that yields as the
 * method's declared response type. The class keeps no state besides the injected API, so calls may
 * be made in any order.
 */
package transfers.datasource

import app.transfer.network.TransferApi
import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeedsResponse
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDateResponse
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse

import javax.inject.Inject
import retrofit2.Response

/**
 * Created through dependency injection; transferApi is its only collaborator.
 */
class TransferRemoteDataSourceImpl @Inject constructor(
   private val transferApi: TransferApi,
) : TransferRemoteDataSource, BaseDataSource() {

   override suspend fun getWithdrawalDate(
      accountId: String,
      transferId: String,
      fromId: String,
      toId: String,
      requestedDate: String
   ): TransfersWithdrawalDateResponse = makeApiCall {
      // Arguments are forwarded in the same order they are received.
      transferApi.getWithdrawalDate(accountId, transferId, fromId, toId, requestedDate)
   }

   override suspend fun cancelTransfer(
      accountId: String,
      transferId: String,
      fromId: String,
      toId: String
   ): BaseResponse = makeApiCall {
      // The cast makes the call's type Response<BaseResponse>, matching this method's declared
      // BaseResponse result.
      transferApi.cancelTransfer(accountId, transferId, fromId, toId) as Response<BaseResponse>
   }

   override suspend fun getTransferDetails(transferId: String): TransferDetailsResponse = makeApiCall {
      transferApi.getTransferDetails(transferId)
   }

   override suspend fun submitOaTransfer(
      accountId: String,
      oaTransferRequest: OATransferRequest
   ): OATransferSubmitResponse = makeApiCall {
      transferApi.submitTransfer(accountId, oaTransferRequest)
   }

   override suspend fun submitOaTransferForAccount(
      companionKey: String,
      transferId: String,
      oaTransferRequest: OATransferRequest
   ): OATransferSubmitResponse = makeApiCall {
      // Unlike submitOaTransfer, this calls updateTransfer and identifies the target by
      // companionKey and an existing transferId rather than by accountId.
      transferApi.updateTransfer(companionKey, transferId, oaTransferRequest)
   }

   override suspend fun getTransferSpeeds(accountId: String): TransferSpeedsResponse = makeApiCall {
      // Speeds are looked up from one account id here; getTransferSpeedsByAccount below uses a
      // source and destination pair instead.
      transferApi.getTransferSpeedById(accountId)
   }

   override suspend fun getTransferAccounts(accountId: String): TransferAccountsResponse = makeApiCall {
      transferApi.getTransferAccounts(accountId)
   }

   override suspend fun getTransferSpeedsByAccount(fromAccountId: String,toAccountId: String): TransferSpeedsResponse = makeApiCall {
      transferApi.getTransferSpeeds(fromAccountId, toAccountId)
   }
}
