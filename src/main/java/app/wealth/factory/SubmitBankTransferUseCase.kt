/*
 * Passes the from and to account ids and amount to the transfer API's cancelTransfer call with the
 * fixed type "BANK", returning its BaseResponse unchanged.
 */
package app.wealth.factory

import app.transfer.api.TransferApi
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import javax.inject.Inject

class SubmitBankTransferUseCase @Inject constructor(private val transferRepository: TransferApi) {

    suspend fun submitBankTransfer(
        fromAccountId: String?,
        toAccountId: String?,
        amount: String?
    ): BaseResponse {
        return transferRepository.cancelTransfer(fromAccountId, toAccountId, "BANK", amount)
    }
}
