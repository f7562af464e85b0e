/*
 * Asks the transfer API for the withdrawal date of a proposed transfer and maps the result with
 * Resources into TransferWithdrawalDate. The frequency is localized before the request is sent.
 */
package app.wealth.factory

import android.content.res.Resources
import app.transfer.api.TransferApi
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate
import app.transfer.mapper.TransferFormatter
import mapper.toTransferWithdrawalDate
import javax.inject.Inject

class GetWithdrawalDateUseCase @Inject constructor(
    private val resources: Resources,
    private val transferRepository: TransferApi
) {

    /**
     * Only "One time transfer" (in any case) passes through unchanged. Any other value, including
     * null, goes through getFrequencyLabel with flag true.
     */
    private fun localizeTransferFrequency(frequency: String?): String? {
        return if (!frequency.equals("One time transfer", ignoreCase = true)) {
            TransferFormatter.getFrequencyLabel(resources, frequency, true)
        } else frequency
    }

    suspend operator fun invoke(
        fromAccountId: String?,
        toAccountId: String?,
        amount: String?,
        startDate: String?,
        frequency: String?
    ): TransferWithdrawalDate {
        // Arguments are forwarded in the order from, to, amount, start date, frequency.
        val withdrawalDateResponse = transferRepository.fetchTransferWithdrawalDate(
            fromAccountId,
            toAccountId,
            amount,
            startDate,
            localizeTransferFrequency(frequency)
        )
        return toTransferWithdrawalDate(withdrawalDateResponse.transfersWithdrawalDate, resources)
    }

}
