/*
 * Implements the transfer interactor over TransferApi, unwrapping each response to its inner
 * payload and turning the delivery Date into the text the query expects.
 */
package app.transfer

import app.format.DateUtils2
import app.transfer.model.TransferSpeed
import app.transfer.model.TransferWithdrawalDate
import io.reactivex.Single
import java.util.Date

class TransferRepository(
    private val transferApi: TransferApi
) : TransferInteractor {

    override fun getTransferSpeeds(
        fromAccountId: String,
        toAccountId: String
    ): Single<List<TransferSpeed>> {
        return transferApi.getTransferSpeed(fromAccountId, toAccountId)
            .map { it.transferSpeeds }
    }

    override fun getTransferWithdrawalDate(
        fromAccountId: String,
        toAccountId: String,
        deliveryDate: Date,
        transferSpeed: String,
        transferfrequency: String
    ): Single<TransferWithdrawalDate> {
        return transferApi.getTransferWithdrawalDate(
            fromAccountId,
            toAccountId,
            DateUtils2.formatDate(deliveryDate, "yyyy-MM-dd"),
            transferSpeed,
            transferfrequency
        ).map { it.transferWithdrawalDate }
    }
}
