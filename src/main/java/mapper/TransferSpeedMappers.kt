package mapper

import android.content.res.Resources
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate
import com.dralevan.MobileBanking.transfers.network.response.TransferSpeed
import com.dralevan.MobileBanking.transfers.network.response.TransfersWithdrawalDate

/** The line shown under a transfer speed: next-day or standard. */
private fun speedMessage(speed: String?, resources: Resources): String =
    resources.getString(
        // the test of TransferFormatter.isNextDaySpeed ("NextDay" or "Next Day", case ignored)
        if (speed?.trim().equals("NextDay", true) || speed?.trim().equals("Next Day", true)) R.string.st_transfer_speed_next_day
        else R.string.st_transfer_speed_standard
    )

/** The speeds of a transfer-speeds response as the transfer screens show them; null gives an empty list. */
fun toNdtTransferSpeeds(transferSpeeds: List<TransferSpeed>?, resources: Resources): List<NDTTransferSpeed> =
    transferSpeeds.orEmpty().map {
        NDTTransferSpeed(
            transferSpeed = it.transferSpeed,
            deliveryDate = it.deliveryDate,
            withdrawalDate = it.withdrawalDate,
            transferSpeedMessage = speedMessage(it.transferSpeed, resources),
            transferFrequency = it.transferfrequency.orEmpty()
        )
    }

/** The withdrawal and delivery dates of a withdrawal-date response, with the speed's message. */
fun toTransferWithdrawalDate(transfersWithdrawalDate: TransfersWithdrawalDate, resources: Resources): TransferWithdrawalDate =
    TransferWithdrawalDate(
        transferSpeed = transfersWithdrawalDate.transferSpeed,
        deliveryDate = transfersWithdrawalDate.deliveryDate,
        withdrawalDate = transfersWithdrawalDate.withdrawalDate,
        transferSpeedMessage = speedMessage(transfersWithdrawalDate.transferSpeed, resources)
    )
