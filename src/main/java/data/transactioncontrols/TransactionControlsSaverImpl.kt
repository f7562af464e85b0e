package data.transactioncontrols

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.Declines
import com.dralevan.debitcard.network.response.carddetails.GeoLocations

/**
 * Saves the card's cross-border flag with its declined and allowed locations through the repository
 * (the international transactions screen passes them in that order).
 */
class TransactionControlsSaverImpl(private val repository: DebitCardRepository) : TransactionControlsSaver {
    override suspend fun saveTransactionControls(
        id: String?,
        isCrossBorderActive: Boolean,
        declineLocationList: List<String>?,
        allowLocationList: List<String>?
    ): SaveTransactionControlsResponse = repository.saveTransactionControls(
        id,
        SaveTransactionControlsRequest(
            Declines(
                geoLocations = GeoLocations(allowLocations = allowLocationList, declineLocations = declineLocationList),
                isCrossBorderActive = isCrossBorderActive
            )
        )
    )
}
