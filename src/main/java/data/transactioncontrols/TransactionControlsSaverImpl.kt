package data.transactioncontrols

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.Declines
import com.dralevan.debitcard.network.response.carddetails.GeoLocations

/**
 * Saves the card's cross-border flag with its allowed (enabled) and declined (disabled) locations
 * through the repository.
 */
class TransactionControlsSaverImpl(private val repository: DebitCardRepository) : TransactionControlsSaver {
    override suspend fun saveTransactionControls(
        id: String?,
        enabled: Boolean,
        enabledTypes: List<String>?,
        disabledTypes: List<String>?
    ): SaveTransactionControlsResponse = repository.saveTransactionControls(
        id,
        SaveTransactionControlsRequest(
            Declines(
                geoLocations = GeoLocations(allowLocations = enabledTypes, declineLocations = disabledTypes),
                isCrossBorderActive = enabled
            )
        )
    )
}
