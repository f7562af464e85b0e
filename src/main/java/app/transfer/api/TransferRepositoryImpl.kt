/*
 * Implements TransferApi by delegating each call to the injected TransferRemoteDataSource and
 * returning its response unchanged. Unlike a checked wrapper, it passes every parameter through as
 * nullable, so whatever a null means is decided by the data source, not here. Names differ between
 * the two layers: fetch methods map to get calls, and submitTransfer maps to submitOaTransfer. Two
 * pairs of calls differ only by an extra account id. Transfer speeds can be fetched by destination
 * alone or by source and destination. A submission can name only the source account, or an account
 * plus an existing fund transfer id.
 */
package app.transfer.api

import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeedsResponse
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDateResponse
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse
import javax.inject.Inject
import transfers.datasource.TransferRemoteDataSource

class TransferRepositoryImpl @Inject constructor(
  private val transferRemoteDataSource: TransferRemoteDataSource
) : TransferApi
{
  override suspend fun fetchTransferWithdrawalDate(
    sourceAccountId: String?,
    destinationAccountId: String?,
    destinationType: String?,
    transferSpeed: String?,
    direction: String?
  ): TransfersWithdrawalDateResponse
  {
    // All five arguments are String?, so swapping any two would still compile. The order here must
    // match the data source's parameter order exactly.
    return transferRemoteDataSource.getWithdrawalDate(
      sourceAccountId,
      destinationAccountId,
      destinationType,
      transferSpeed,
      direction
    )
  }

  override suspend fun cancelTransfer(
    transferId: String?,
    direction: String?,
    fundTransferType: String?,
    amount: String?
  ): BaseResponse
  {
    // The amount travels as a String, never parsed or checked here.
    return transferRemoteDataSource.cancelTransfer(
      transferId,
      direction,
      fundTransferType,
      amount
    )
  }

  override suspend fun fetchTransferDetails(transactionId: String?): TransferDetailsResponse
  {
    return transferRemoteDataSource.getTransferDetails(transactionId)
  }

  override suspend fun submitTransfer(
    sourceAccountId: String?,
    request: OATransferRequest?
  ): OATransferSubmitResponse
  {
    // Maps to submitOaTransfer with the source account and request, both possibly null.
    return transferRemoteDataSource.submitOaTransfer(sourceAccountId, request)
  }

  override suspend fun submitTransferForAccount(
    accountId: String?,
    fundTransferId: String?,
    request: OATransferRequest?
  ): OATransferSubmitResponse
  {
    // Adds fundTransferId, so the submission is tied to a specific existing fund transfer on that
    // account.
    return transferRemoteDataSource.submitOaTransferForAccount(
      accountId,
      fundTransferId,
      request
    )
  }

  override suspend fun fetchTransferSpeeds(
    destinationAccountId: String?
  ): TransferSpeedsResponse
  {
    // Speeds keyed by destination only; see fetchTransferSpeedsForAccount for the source-aware
    // variant.
    return transferRemoteDataSource.getTransferSpeeds(destinationAccountId)
  }

  override suspend fun fetchTransferAccounts(
    destinationType: String?
  ): TransferAccountsResponse
  {
    return transferRemoteDataSource.getTransferAccounts(destinationType)
  }

  override suspend fun fetchTransferSpeedsForAccount(
    sourceAccountId: String?,
    destinationAccountId: String?
  ): TransferSpeedsResponse
  {
    // Maps to getTransferSpeedsByAccount, passing source then destination.
    return transferRemoteDataSource.getTransferSpeedsByAccount(
      sourceAccountId,
      destinationAccountId
    )
  }
}
