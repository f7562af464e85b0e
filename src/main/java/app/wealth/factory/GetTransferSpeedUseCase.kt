/*
 * Fetches available transfer speeds from the transfer API and maps them with Resources into
 * NDTTransferSpeed models. Two invoke overloads pick the endpoint.
 */
package app.wealth.factory

import android.content.res.Resources
import app.transfer.api.TransferApi
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import mapper.toNdtTransferSpeeds
import javax.inject.Inject

class GetTransferSpeedUseCase @Inject constructor(
    private val resources: Resources,
    private val transferRepository: TransferApi
) {
    /**
     * With a destination account, asks for speeds for that from/to pair.
     */
    suspend operator fun invoke(accountId: String?, toAccountId: String?): List<NDTTransferSpeed> {
        val transferSpeedsResponse = transferRepository.fetchTransferSpeedsForAccount(accountId, toAccountId)
        return toNdtTransferSpeeds(transferSpeedsResponse.transferSpeeds, resources)
    }

    /**
     * Without a destination, speeds are fetched for the source account alone.
     */
    suspend operator fun invoke(accountId: String?): List<NDTTransferSpeed> {
        val transferSpeedsResponse = transferRepository.fetchTransferSpeeds(accountId)
        return toNdtTransferSpeeds(transferSpeedsResponse.transferSpeeds, resources)
    }
}
