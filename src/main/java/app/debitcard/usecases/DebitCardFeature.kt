package app.debitcard.usecases

import android.content.Context
import android.content.Intent

/**
 * Entry point of the debit-card screens: works out which screen to open for the customer's cards.
 */
interface DebitCardFeature {

    suspend fun getDebitCardIntent(context: Context): Result

    sealed class Result

    /** The screen to open. */
    data class Success(val intent: Intent) : Result()

    /** No usable card: the feature is skipped. */
    object Skip : Result()

    /** The card information could not be fetched. */
    data class Error(val exception: Exception) : Result()
}
