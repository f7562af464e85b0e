/*
 * Submits a new transfer for an account and returns the caller's TransferRequest with the server's
 * transfer id stored as its confirmation number. The request becomes an OATransferPlan holding
 * limit, count, end date, frequency label, delivery date, speed and weekday. That plan is mapped
 * to an OATransferRequest and sent through TransferApi. An error in the response is rethrown as
 * ApiErrorException; otherwise the loader and pop flags are set to true.
 */
package app.wealth.factory

import android.content.res.Resources
import app.auth3.PopManager
import app.transfer.api.TransferApi
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.MobileBanking.transfers.network.request.OATransferPlan
import com.dralevan.MobileBanking.transfers.network.request.OATransferRequest
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import com.dralevan.MobileBanking.transfers.network.response.OATransferSubmitResponse
import error.ApiErrorException
import javax.inject.Inject
import transfers.TransferHistoryLoader

class SubmitTransferUseCase @Inject internal constructor(private val resources: Resources, private val transferRepository: TransferApi, private val transferManager: TransferHistoryLoader, private val popManager: PopManager) {

    suspend operator fun invoke(accountId: String, transferRequest: TransferRequest): TransferRequest {
        val transferPlan: OATransferPlan = buildTransferPlan(transferRequest)
        val oatTransferRequest: OATransferRequest = TransferMapper.toOatTransferRequest(transferRequest, transferPlan)
        val response = transferRepository.submitTransfer(accountId, oatTransferRequest)
        return handleSubmitResponse(transferRequest, response)
    }

    private fun buildTransferPlan(transferRequest: TransferRequest): OATransferPlan {
        // An empty or null number becomes null; any other text must parse as an integer, so "12"
        // gives 12 and "twelve" throws NumberFormatException.
        return OATransferPlan(transferRequest.amountLimit, if (transferRequest.number.isNullOrEmpty()) null else Integer.parseInt(transferRequest.number!!),
            transferRequest.finalDeliveryDate?.let { TransferFormatter.formatDateBankApi(it) }, TransferFormatter.getFrequencyLabel(resources, transferRequest.frequency, false),
            TransferFormatter.getDeliveryDateText(transferRequest), null, transferRequest.transferSpeed, TransferFormatter.getDayOfWeek(transferRequest.deliveryDate).name)
    }

    private fun throwError(error: ErrorResponse) {
        throw ApiErrorException(ErrorResponse(error.errorCode, error.errorDescription, error.errorFields))
    }

    private fun handleSubmitResponse(request: TransferRequest, response: OATransferSubmitResponse): TransferRequest {
        // This is set before the error check, so the request keeps the returned transferId even
        // when the call then throws.
        request.confirmationNumber = response.transferId
        if (response.errors != null) {
            throwError(response.errors.first())
        }
        // Reached only when errors is null.
        transferManager.setAccountsLoaded(true)
        transferManager.setVisible(true)
        popManager.setNeedsPopAccounts(true)
        return request
    }
}
