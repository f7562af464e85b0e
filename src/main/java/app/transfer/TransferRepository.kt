package app.transfer

import app.format.DateUtils2
import app.transfer.model.TransferSpeed2
import app.transfer.model.TransferWithdrawalDate2
import io.reactivex.Single
import java.util.Date

class TransferRepository(
    private val transferApi: TransferApi
) : TransferGateway {

    override fun getTransferSpeeds(
        fromAccountId: String,
        toAccountId: String
    ): Single<List<TransferSpeed2>> {
        // Unwraps the response so callers receive only the speed list, not the response envelope.
        return transferApi.getTransferSpeed(fromAccountId, toAccountId)
            .B { it.transferSpeeds }
    }

    override fun getTransferWithdrawalDate(
        fromAccountId: String,
        toAccountId: String,
        deliveryDate: Date,
        transferSpeed: String,
        transferfrequency: String
    ): Single<TransferWithdrawalDate2> {
        return transferApi.getTransferWithdrawalDate(
            fromAccountId,
            toAccountId,
            DateUtils2.formatDate(deliveryDate, "yyyy-MM-dd"),
            transferSpeed,
            transferfrequency
        ).B { it.transferWithdrawalDate }
    }
}
