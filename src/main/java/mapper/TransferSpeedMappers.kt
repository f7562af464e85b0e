package mapper

import android.content.res.Resources
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.activity.objects.TransferDetailsResponse
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import com.dralevan.MobileBanking.transfers.model.TransferDetails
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

/** A transfer-details response's transfer as the transfer details screen shows it, with its speed's message. */
fun toTransferDetails(transfer: TransferDetailsResponse.Transfer, resources: Resources): TransferDetails =
    TransferDetails(
        transferId = transfer.transferId.orEmpty(),
        fromAccount = transfer.fromAccount,
        toAccount = transfer.toAccount,
        amount = transfer.transferAmountPvtEncrypt,
        deliveryDate = transfer.deliveryDate,
        frequency = transfer.frequency,
        finalDeliveryDate = transfer.finalDeliveryDate,
        amountLimit = transfer.amountLimitPvtEncrypt,
        number = transfer.numberOfTransfers,
        status = transfer.transferStatus,
        isCancellable = transfer.isCancelable == true,
        isEditable = transfer.isEditable == true,
        referenceNumber = transfer.referenceNumber,
        expectedDeliveryDate = transfer.expectedDeliveryDate,
        originatorName = transfer.originatorName,
        numberRemaining = transfer.numberOfTransfersRemaining,
        amountRemaining = transfer.amountRemainingPvtEncrypt,
        isCdManagement = transfer.isCdManagement == true,
        toJointOwner = transfer.toJointOwner,
        fromJointOwner = transfer.fromJointOwner,
        noteToSelf = transfer.comment,
        transferSpeed = transfer.transferSpeed,
        transferSpeedMsg = transfer.transferSpeed?.let { speedMessage(it, resources) },
        transferWithdrawalDate = transfer.withdrawalDate
    )
