/*
 * Sends changes to an existing transfer and returns the same TransferRequest, updated with the
 * server's result. The request is turned into an OATransferPlan, mapped by TransferMapper to an
 * OATransferRequest, and posted under both the account id and the transfer's own id. The response
 * either raises an ApiErrorException or sets the confirmation number and several flags on the
 * injected loaders before the request is handed back.
 */
package app.wealth.factory

import android.content.res.Resources
import app.auth3.PopManager
import app.transfer.api.TransferApi
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.MobileBanking.transfers.network.request.OATransferPlan
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse
import error.ApiErrorException
import javax.inject.Inject
import transfers.TransferHistoryLoader
import transfers.model.Occurrence

class SubmitEditTransferUseCase @Inject internal constructor(private val resources: Resources, private val transferRepository: TransferApi, private val transferManager: TransferHistoryLoader, private val popManager: PopManager) {

    /**
     * Needs a non-null transferId; a null one throws NullPointerException before any network call.
     */
    suspend operator fun invoke(accountId: String, transferRequest: TransferRequest): TransferRequest {
        val transferId = transferRequest.transferId!!
        val transferPlan: OATransferPlan = buildTransferPlan(transferRequest)
        val oatTransferRequest: OATransferRequest = TransferMapper.toOatTransferRequest(transferRequest, transferPlan)
        val response = transferRepository.submitTransferForAccount(accountId, transferId, oatTransferRequest)
        return handleSubmitResponse(transferRequest, response)
    }

    private fun buildTransferPlan(transferRequest: TransferRequest): OATransferPlan {
        // Unlike a new submit, the first three plan fields stay null here, and the occurrence
        // value is sent in the sixth slot instead.
        return OATransferPlan(null, null, null, buildFrequency(transferRequest), TransferFormatter.getDeliveryDateText(transferRequest), TransferFormatter.getOccurrenceValue(transferRequest), transferRequest.transferSpeed,
            TransferFormatter.getDayOfWeek(transferRequest.deliveryDate).name)
    }

    private fun buildFrequency(request: TransferRequest): String? {
        // A next-only transfer gets no frequency label, so the plan carries null for it.
        return if (TransferFormatter.getOccurrenceValue(request) != Occurrence.OCCURRENCE_NEXT.value) {
            TransferFormatter.getFrequencyLabel(resources, request.frequency, false)
        } else {
            null
        }
    }

    private fun throwError(error: ErrorResponse) {
        throw ApiErrorException(ErrorResponse(error.errorCode, error.errorDescription, error.errorFields))
    }

    private fun handleSubmitResponse(request: TransferRequest, response: OATransferSubmitResponse): TransferRequest {
        // The response is checked before any flag is set, so a failed edit changes no loader
        // state. An empty errors list makes first() throw NoSuchElementException instead.
        if (response.errors != null) {
            throwError(response.errors.first())
        }
        transferManager.setAccountsLoaded(true)
        transferManager.setVisible(true)
        popManager.setNeedsPopAccounts(true)
        request.confirmationNumber = response.transferId
        // The next transfer only goes once: the confirmation tells the one-time transfer the bank made.
        if (TransferFormatter.getOccurrenceValue(request) == Occurrence.OCCURRENCE_NEXT.value) {
            request.frequency = resources.getString(R.string.transfer_frequency_one_time_transfer)
            request.duration = null
        }
        return request
    }
}
