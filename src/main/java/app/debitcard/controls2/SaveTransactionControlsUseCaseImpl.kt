/*
 * Saves which channels a card should decline. It wraps the given control strings in a save request
 * and passes that request to the debit card repository. The repository's response is returned
 * unchanged.
 */
package app.debitcard.controls2

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.Channels
import com.dralevan.debitcard.network.response.carddetails.Declines
import javax.inject.Inject

class SaveTransactionControlsUseCaseImpl @Inject constructor(
    private val debitCardRepository: DebitCardRepository
) : SaveTransactionControlsApi {
    override suspend fun saveTransactionControls(
        cardId: String,
        controls: List<String>
    ): SaveTransactionControlsResponse {
        // The controls end up as Declines, then Channels, then declineChannels, so each string is
        // sent as a channel to decline; an empty list is passed through as is.
        val saveTransactionControlsRequest = SaveTransactionControlsRequest(
            Declines(
                Channels(
                    declineChannels = controls
                )
            )
        )
        return debitCardRepository.saveTransactionControls(
            cardId,
            saveTransactionControlsRequest
        )
    }
}
