/*
 * Implements DebitCardRepository by forwarding each call to the injected DebitCardRemoteDataSource
 * and returning its response unchanged, with no caching or state of its own. Every nullable
 * parameter except the transactions limit is asserted with !! before the call, so a null argument
 * throws NullPointerException here and no remote call is made. Several methods map onto
 * differently named data-source calls, so a search by method name alone will not find the endpoint
 * used.
 */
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

class DebitCardRepositoryImpl @Inject constructor(
  private val remoteDataSource: DebitCardRemoteDataSource
) : DebitCardRepository
{
  override suspend fun getEligibility(): EligibilityResponse
  {
    return remoteDataSource.getEligibility()
  }

  override suspend fun getEligibilityForCard(accountId: String?): EligibilityResponse
  {
    // Uses the account-specific eligibility call rather than the general getEligibility one. A
    // null accountId fails here with NullPointerException.
    return remoteDataSource.getAccountEligibilityForDebitCard(accountId!!)
  }

  // Needs both the consumer account and the card id; the remote source takes them non-null.
  override suspend fun getDebitCardDetails(
    consumerAccountId: String?,
    cardId: String?
  ): DebitCardDetailsResponse
  {
    // Both ids are required. A null in either throws before the remote source is reached.
    return remoteDataSource.getDebitCardsDetails(
      consumerAccountId!!,
      cardId!!
    )
  }

  override suspend fun saveTransactionControls(
    debitCardId: String?,
    request: SaveTransactionControlsRequest?
  ): SaveTransactionControlsResponse
  {
    return remoteDataSource.saveTransactionControls(
      debitCardId!!,
      request!!
    )
  }

  override suspend fun orderCard(
    request: OrderCardRequest?
  ): DebitCardDetailsResponse
  {
    // The order response comes back as DebitCardDetailsResponse, the same type getDebitCardDetails
    // returns, so callers read a newly ordered card like an existing one.
    return remoteDataSource.orderCard(request!!)
  }

  override suspend fun getTransactions(
    accountId: String?,
    limit: Int?
  ): DebitCardTransactions
  {
    // limit is the one argument forwarded as nullable, so a null limit reaches the data source
    // unchanged instead of failing here.
    return remoteDataSource.getTransactions(
      accountId!!,
      limit
    )
  }

  override suspend fun lockCard(
    accountId: String?,
    request: LockCardRequest?
  ): LockCardResponse
  {
    // lockCard maps to lockDebitCard; the account id and the lock request are both required.
    return remoteDataSource.lockDebitCard(
      accountId!!,
      request!!
    )
  }

  override suspend fun getTransactionDetails(
    accountId: String?,
    transactionId: String?
  ): TransactionDetailsResponse
  {
    return remoteDataSource.getTransactionDetails(
      accountId!!,
      transactionId!!
    )
  }

  override suspend fun saveCustomization(
    accountId: String?,
    request: SaveNotificationCustomizationRequest?
  ): SaveNotificationSettingsResponse
  {
    // saveCustomization maps to saveNotificationSettings, not to a customization-named call.
    return remoteDataSource.saveNotificationSettings(
      accountId!!,
      request!!
    )
  }

  override suspend fun getDebitCardsList(): DebitCardsListResponse
  {
    return remoteDataSource.getDebitCardsList()
  }

  override suspend fun saveAlertAll(
    accountId: String?,
    request: SaveAlertAllRequest?
  ): SaveNotificationSettingsResponse
  {
    // Shares the SaveNotificationSettingsResponse type with saveCustomization but goes through
    // saveAlertAllSetting.
    return remoteDataSource.saveAlertAllSetting(
      accountId!!,
      request!!
    )
  }
}
