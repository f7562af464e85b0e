/*
 * Fetches one transfer's details by id from the transfer API and maps the response's transfer
 * field into TransferDetails, using the supplied Resources.
 */
package app.wealth.factory

import android.content.res.Resources
import app.transfer.api.TransferApi
import com.dralevan.MobileBanking.transfers.model.TransferDetails
import mapper.toTransferDetails
import javax.inject.Inject

class GetTransferDetailsUseCase @Inject constructor(
    private val resources: Resources,
    private val transferRepository: TransferApi
) {

    suspend operator fun invoke(transferId: String?): TransferDetails {
        val response = transferRepository.fetchTransferDetails(transferId)
        return toTransferDetails(response.transfer, resources)
    }
}
