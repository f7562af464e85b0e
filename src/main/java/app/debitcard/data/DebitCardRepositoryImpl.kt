package app.debitcard.data

import com.dralevan.debitcard.network.request.LockCardRequest
import com.dralevan.debitcard.network.request.OrderCardRequest
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse
import com.dralevan.debitcard.network.response.common.LockCardResponse
import com.dralevan.debitcard.network.response.notificationsettings.SaveAlertAllRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationCustomizationRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationSettingsResponse
import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse
import com.dralevan.debitcard.network.response.transactions.DebitCardTransactions
import com.dralevan.debitcard.network.response.transactions.TransactionDetailsResponse
import debitcard.datasource.DebitCardRemoteDataSource
import javax.inject.Inject

/**
 * Thin adapter over the remote data source; each call forwards its arguments unchanged and returns
 * the response as is.
 */
class DebitCardRepositoryImpl @Inject constructor(
  private val remoteDataSource: DebitCardRemoteDataSource
) : DebitCardRepository
{
  override suspend fun checkEligibility(): EligibilityResponse
  {
    return remoteDataSource.checkEligibility()
  }

  // Same check as checkEligibility, but scoped to one account.
  override suspend fun checkEligibilityFor(accountId: String?): EligibilityResponse
  {
    return remoteDataSource.checkEligibilityFor(accountId)
  }

  // Needs both the consumer account and the card id; either may be null and is passed on as null.
  override suspend fun fetchCardDetails(
    consumerAccountId: String?,
    cardId: String?
  ): DebitCardDetailsResponse
  {
    return remoteDataSource.fetchCardDetails(
      consumerAccountId,
      cardId
    )
  }

  override suspend fun saveTransactionControls(
    debitCardId: String?,
    request: SaveTransactionControlsRequest?
  ): SaveTransactionControlsResponse
  {
    return remoteDataSource.saveTransactionControls(
      debitCardId,
      request
    )
  }

  // Ordering returns card details rather than a separate order response.
  override suspend fun orderCard(
    request: OrderCardRequest?
  ): DebitCardDetailsResponse
  {
    return remoteDataSource.orderCard(request)
  }

  // The limit is nullable, so a null value is forwarded without a default being applied here.
  override suspend fun fetchTransactions(
    accountId: String?,
    limit: Int?
  ): DebitCardTransactions
  {
    return remoteDataSource.fetchTransactions(
      accountId,
      limit
    )
  }

  // Lock requests are keyed by account id, not by card id.
  override suspend fun lockCard(
    accountId: String?,
    request: LockCardRequest?
  ): LockCardResponse
  {
    return remoteDataSource.lockCard(
      accountId,
      request
    )
  }

  override suspend fun fetchTransactionDetails(
    accountId: String?,
    transactionId: String?
  ): TransactionDetailsResponse
  {
    return remoteDataSource.fetchTransactionDetails(
      accountId,
      transactionId
    )
  }

  // Customization and save-all share one response type.
  override suspend fun saveNotificationCustomization(
    accountId: String?,
    request: SaveNotificationCustomizationRequest?
  ): SaveNotificationSettingsResponse
  {
    return remoteDataSource.saveNotificationCustomization(
      accountId,
      request
    )
  }

  override suspend fun fetchCards(): DebitCardsListResponse
  {
    return remoteDataSource.fetchCards()
  }

  override suspend fun saveAlertAll(
    accountId: String?,
    request: SaveAlertAllRequest?
  ): SaveNotificationSettingsResponse
  {
    return remoteDataSource.saveAlertAll(
      accountId,
      request
    )
  }
}
