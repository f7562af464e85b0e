package app.transfer

import io.reactivex.Single
import java.util.Date
import app.transfer.model.TransferSpeed
import app.transfer.model.TransferWithdrawalDate

/**
 * The transfer options between two accounts: the speeds offered, and the withdrawal date for a
 * delivery date, speed and frequency.
 */
interface TransferInteractor {

    fun getTransferSpeeds(fromAccountId: String, toAccountId: String): Single<List<TransferSpeed>>

    fun getTransferWithdrawalDate(
        fromAccountId: String,
        toAccountId: String,
        deliveryDate: Date,
        transferSpeed: String,
        transferfrequency: String
    ): Single<TransferWithdrawalDate>
}
