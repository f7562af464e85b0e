/*
 * Calls must start with initialize, which stores the request, picks an account, binds the details
 * and loads speed options; until then invoice is null and no speed load runs. The view then calls
 * requestPayment, which checks the amount and, if it passes, calls submitPayment on the view; the
 * payment itself goes out in sendPayment, whose response picks the next screen. standardLimit and
 * lastAmount carry state between these calls, and detach drops pending subscriptions.
 */
package app.selection

import app.bank.data.ServiceError
import app.banking.model.VendorAccount
import app.mapping.SessionState
import app.util3.StringSanitizer
import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.InvoiceDetail
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPayment
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestPaymentResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleCancelRequest
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleTransferSpeedOptions
import com.dralevan.MobileBanking.rtp.AmountParser
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

/**
 * Pays (or declines) a Zelle request received from someone: binds the request and the paying
 * account, asks for the delivery speeds open to the requester, checks the amount against the
 * remaining limit and sends the payment, then routes the answer (done, out-of-wallet challenge,
 * one-time code, two-way SMS or error) to [PayRequestView].
 */
class ZelleRequestPresenter(
    private val view: PayRequestView,
    private val repository: ZelleActivityRepository,
    private val accountHolder: SelectedAccountHolder,
    private val errorParser: ZelleErrorParser,
    private val cache: SessionState
) : PayRequestPresenter {

    /**
     * Holds every subscription; detach clears it, so results that arrive later are not delivered.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by initialize and handed back to the view on the confirmation and challenge routes.
     */
    private var invoice: InboundInvoice? = null
    private var interruptPayFlow = false
    private var totalPendingRequest = 0
    /**
     * Remaining limit of the Standard speed from the last speed load; null until loaded or when no
     * Standard option comes back.
     */
    private var standardLimit: BigDecimal? = null
    /**
     * The amount last passed to requestPayment, replayed by acknowledgeLimits at Standard speed.
     */
    private var lastAmount: BigDecimal = BigDecimal.ZERO

    override fun getInstantStatus(): String = INSTANT

    override fun initialize(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int) {
        this.invoice = invoice
        this.interruptPayFlow = interruptPayFlow
        this.totalPendingRequest = totalPendingRequest
        val account = selectedAccount()
        val accounts = accountHolder.getAccounts()
        view.bindInvoiceDetail(InvoiceDetail(invoice?.senderFullName, invoice?.note, invoice?.formattedExpireDate,
                account?.maskedAccountNumber, account?.accountNickname, accounts.size, account?.availableBalanceText,
                invoice?.formattedAmount, invoice?.formattedExpireDate, null))
        loadTransferSpeed(account)
    }

    /**
     * Order: the held selection, else the first default account, else the first account; null when
     * there are none. The pick is stored, so sendPayment and isWithinBalance use the same account.
     * Example: [A, B(default)] with nothing held gives B.
     */
    private fun selectedAccount(): VendorAccount? {
        accountHolder.getSelectedAccount()?.let { return it }
        val accounts = accountHolder.getAccounts()
        val account = accounts.firstOrNull { it.isDefaultAccount } ?: accounts.firstOrNull()
        account?.let { accountHolder.setSelectedAccount(it) }
        return account
    }

    /**
     * Email comes before phone; an empty string when both are null.
     */
    private fun recipientToken(): String = invoice?.senderEmail ?: invoice?.senderPhone.orEmpty()

    private fun loadTransferSpeed(account: VendorAccount?) {
        val invoice = invoice ?: return
        view.showProgressBar()
        disposables.add(repository.getRtpRecipientStatus(invoice.senderFirstName.orEmpty(), recipientToken(),
                account?.cfiid.orEmpty(), invoice.transactionType.name)
                .subscribe({ onSpeedOptions(it) }, { onError(it) }))
    }

    private fun onSpeedOptions(options: ZelleTransferSpeedOptions) {
        view.hideProgressBar()
        // Instant wins when offered: with both options the view gets Instant and its limit, and
        // standardLimit is kept for a later switch; with neither, the view gets Standard and a
        // null limit.
        standardLimit = options.speedOptions?.firstOrNull { it.speedType == STANDARD }?.remainingLimit
        val instant = options.speedOptions?.firstOrNull { it.speedType == INSTANT }
        if (instant != null) {
            view.updateTransferSpeed(INSTANT, instant.remainingLimit)
        } else {
            view.updateTransferSpeed(STANDARD, standardLimit)
        }
    }

    override fun onAmountEntered(amount: String) {
        if (!isAmountValid(parseAmount(amount))) {
            view.showMinimumAmountError()
        }
    }

    /**
     * The digits are read as cents: "1250" gives 12.5. An empty result gives 0.0, which then fails
     * the minimum check.
     */
    private fun parseAmount(amount: String): Double {
        val digits = AmountParser.digitsOnly(amount)
        return if (digits.isEmpty()) 0.0 else digits.toDouble() / 100
    }

    /**
     * Goes negative past 140 characters: 150 gives -10.
     */
    override fun countRemainingCharacters(text: String): Int = MAX_NOTE_LENGTH - text.length

    /**
     * Inclusive: 1.00 passes, 0.99 does not.
     */
    override fun isAmountValid(amount: Double): Boolean = amount >= MINIMUM_AMOUNT

    override fun isWithinBalance(amount: Double): Boolean {
        // False when there is no account or no balance amount.
        val balance = selectedAccount()?.availableBalanceAmount ?: return false
        return BigDecimal.valueOf(amount) <= balance
    }

    /** The person keeps the request open and leaves the screen. */
    override fun declineRequest() {
        // Sends nothing; the decline itself goes out in updateReason.
        view.navigateBack()
    }

    /** Declines the request, with the reason entered as its note. */
    override fun updateReason(reason: String?) {
        view.showProgressBar()
        // invoiceId is null when the raw id is not an integer string.
        val request = ZelleCancelRequest(invoiceId = invoice?.rawInvoiceId?.toIntOrNull(), action = DECLINE,
                messageBodyPvtEncrypt = reason)
        disposables.add(repository.cancelRequest(request).subscribe({
            view.hideProgressBar()
            repository.clearInvoices()
            view.openInvoiceConfirmation(invoice, interruptPayFlow, totalPendingRequest)
        }, {
            view.hideProgressBar()
            view.showErrorDialog(toServiceError(it))
        }))
    }

    /**
     * Shows the Standard limit; acknowledgeLimits later replays lastAmount at this speed.
     */
    override fun chooseStandardDelivery() {
        view.updateTransferSpeed(STANDARD, standardLimit)
        view.showLimitsInfo()
    }

    override fun acknowledgeLimits() {
        requestPayment(lastAmount, standardLimit, STANDARD)
    }

    /**
     * The minimum is checked before the limit, and a null limit skips the limit check. Example:
     * 600 at Instant with limit 500 calls showInstantRemainingLimit(500).
     */
    override fun requestPayment(amount: BigDecimal, remainingLimit: BigDecimal?, transferSpeed: String) {
        lastAmount = amount
        when {
            !isAmountValid(amount.toDouble()) -> view.showMinimumAmountError()
            remainingLimit != null && amount > remainingLimit ->
                if (transferSpeed == INSTANT) view.showInstantRemainingLimit(remainingLimit)
                else view.showStandardRemainingLimit(remainingLimit)
            else -> view.submitPayment()
        }
    }

    override fun sendPayment(blackBox: String, message: String, amount: String, transferSpeed: String) {
        val account = selectedAccount()
        // Currency symbols are stripped from the amount; the user agent comes from the http.agent
        // system property.
        val request = RequestPayment(account?.cfiid, invoice?.rawInvoiceId, StringSanitizer.removeCurrencySymbols(amount),
                recipientToken(), invoice?.senderFullName, message, transferSpeed, null, account?.accountId, blackBox,
                System.getProperty("http.agent"), "initiate", "true", "CancelByDate", null)
        view.showProgressBar()
        disposables.add(repository.createRequestPayment(request)
                .subscribe({ onPaymentResponse(it, account, transferSpeed) }, { onError(it) }))
    }

    private fun onPaymentResponse(response: RequestPaymentResponse, account: VendorAccount?, transferSpeed: String) {
        view.hideProgressBar()
        val statusCode = response.statusCode
        val transfer = response.createPopTransfer
        when {
            // "0" means done; the cached invoices and payments are cleared before the
            // confirmation.
            statusCode == "0" -> {
                repository.clearInvoices()
                repository.clearCachedPayments()
                view.confirmInvoiceRequest(invoice, interruptPayFlow, totalPendingRequest)
            }
            // Methods match ignoring case; a null transfer or method matches none and falls to the
            // error branch.
            statusCode == RISK_MITIGATION && transfer?.riskMitigationMethod.equals("VERID", true) ->
                view.openRequestConfirmation(invoice, account?.accountId, transfer?.idvReferenceId, transferSpeed,
                        interruptPayFlow, totalPendingRequest)
            statusCode == RISK_MITIGATION && transfer?.riskMitigationMethod.equals("OTP", true) ->
                view.openRequestReview(invoice, account?.accountId, transfer?.idvReferenceId, transferSpeed,
                        transfer?.deliveryTokens)
            statusCode == RISK_MITIGATION && transfer?.riskMitigationMethod.equals("TWOWAYSMS", true) -> {
                // The challenge method is kept in the Zelle cache, as the send-money flow keeps it.
                cache.otpToken = transfer?.riskMitigationMethod
                view.openRtpActivity(transfer?.paymentId.orEmpty(), transfer?.remainingTwoWaySmsResendAttempts ?: 0)
            }
            else -> view.showRequestError(null,
                    response.messageDescription ?: errorParser.getErrorMessageForCode(statusCode.orEmpty()))
        }
    }

    /**
     * The parser's code for the failure, paired with its message.
     */
    private fun toServiceError(error: Throwable): ServiceError {
        val code = errorParser.getErrorMessage(error)
        return ServiceError(code, errorParser.getErrorMessageForCode(code))
    }

    private fun onError(error: Throwable) {
        view.hideProgressBar()
        view.reportError(toServiceError(error))
    }

    override fun detach() {
        // clear, not dispose, so the presenter can subscribe again after being detached.
        disposables.clear()
    }

    companion object {
        private const val INSTANT = "Instant"
        private const val STANDARD = "Standard"
        private const val DECLINE = "decline"
        private const val RISK_MITIGATION = "USB_BUS_721"
        private const val MINIMUM_AMOUNT = 1.0
        private const val MAX_NOTE_LENGTH = 140
    }
}
