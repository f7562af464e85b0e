/*
 * Drives the declined-request screen. setInvoice stores the invoice, the interrupt flag and the
 * pending count, then fills the view at once. The click and back handlers later read the stored
 * flag and count to pick a destination. All output goes through the ZelleInvoiceView given at
 * construction.
 */
package app.zelle.invoice

import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import javax.inject.Inject

class ZelleInvoicePresenter @Inject constructor(val view: ZelleInvoiceView, private val zelleActivityInteractor: ZelleActivityRepository) : ZelleInvoiceContract
{
    private var invoice: InboundInvoice? = null
    private var interruptFlow: Boolean? = false
    private var pendingInvoices: Int = 0

    private fun populateInvoice()
    {
        // On every setInvoice call, marks a cancel as pending on the repository and clears its
        // invoices before filling the view.
        zelleActivityInteractor.isCancelPending = true
        zelleActivityInteractor.clearInvoices()
        setAmount(invoice?.amount)
        setInitials(invoice?.senderFirstName, invoice?.senderLastName)
        setSenderName(invoice?.senderFullName)
    }

    private fun setAmount(amount: BigDecimal?)
    {
        // A null amount leaves the amount text unchanged.
        amount?.let { view.setRequestedAmount(CurrencyFormatter.formatBigDecimal(it)) }
    }

    private fun setInitials(firstName: String?, lastName: String?)
    {
        // A null or empty name contributes no initial, e.g. only a first name "Ann"
        // gives "A".
        view.setSenderInitials("${firstName?.let { it.firstOrNull() }?.let { it.uppercaseChar() } ?: ""}${lastName?.let { it.firstOrNull() }?.let { it.uppercaseChar() } ?: ""}")
    }

    private fun setSenderName(senderName: String?)
    {
        view.setSenderName(senderName)
    }

    override fun onViewActivityClicked()
    {
        // Only an interrupted flow with exactly one pending invoice goes home; interruptFlow true
        // with 2 pending, or a null flag, dismisses the screen instead.
        if (interruptFlow == true && pendingInvoices == 1)
        {
            view.navigateToHome()
        }
        else
        {
            view.dismissScreen()
        }
    }

    override fun onSendMoneyClicked()
    {
        view.navigateToRtp()
    }

    override fun onBackPressed()
    {
        // Uses the same test as onViewActivityClicked but opens RTP, so with interruptFlow true
        // and 1 pending, View activity goes home while back opens RTP.
        if (interruptFlow == true && pendingInvoices == 1)
        {
            view.navigateToRtp()
        }
        else
        {
            view.dismissScreen()
        }
    }

    override fun onSnapshotClicked()
    {
        view.openSnapshot()
    }

    override fun setInvoice(invoice: InboundInvoice?, interruptFlow: Boolean?, pendingInvoices: Int)
    {
        this.invoice = invoice
        this.interruptFlow = interruptFlow
        this.pendingInvoices = pendingInvoices
        populateInvoice()
    }
}
