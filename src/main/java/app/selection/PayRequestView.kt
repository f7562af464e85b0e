package app.selection

import app.bank.data.ServiceError
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.InvoiceDetail
import java.math.BigDecimal

/**
 * The pay-a-request screen ([PayRequestFragment]) as its presenter sees it (written from the
 * fragment's overrides).
 */
interface PayRequestView {
    fun bindInvoiceDetail(invoiceDetail: InvoiceDetail)

    fun navigateToNextScreen()

    fun openRtpActivity(paymentId: String, registerStatus: Int)

    fun confirmInvoiceRequest(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int)

    fun showMinimumAmountError()

    fun updateTransferSpeed(transferSpeed: String, remainingLimit: BigDecimal?)

    fun showLimitsInfo()

    fun showRequestError(title: String?, infoText: String?)

    fun showErrorDialog(error: ServiceError)

    fun reportError(error: ServiceError)

    fun showInstantRemainingLimit(remainingLimit: BigDecimal)

    fun showStandardRemainingLimit(remainingLimit: BigDecimal)

    fun openInvoiceConfirmation(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int)

    /** The out-of-wallet challenge; [fromAccountId], [referenceId] (the challenge's) and [paymentSpeed] go on with it. */
    fun openRequestConfirmation(invoice: InboundInvoice?, fromAccountId: String?, referenceId: String?, paymentSpeed: String?,
                                interruptPayFlow: Boolean, totalPendingRequest: Int)

    /** The one-time-code step: the code goes to one of [phoneTokens]. */
    fun openRequestReview(invoice: InboundInvoice?, fromAccountId: String?, referenceId: String?, paymentSpeed: String?,
                          phoneTokens: ArrayList<String>?)

    fun showError(error: ServiceError)

    fun showProgressBar()

    fun hideProgressBar()

    fun navigateBack()

    fun submitPayment()
}
