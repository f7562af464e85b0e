/*
 * Drives the confirmation screen of a Zelle payment request. loadConfirmation stores the
 * confirmation and flow state, clears the repository's cached invoices and payments, and pushes
 * each field to the view. Later view-activity and back actions choose between screens from the
 * stored interruptFlow and pendingInvoices, so loadConfirmation must run before them.
 */
package zelle.confirmation

import app.zelle.ZelleActivityRepository
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import javax.inject.Inject

class ConfirmationPresenterImpl @Inject constructor(private val view: ConfirmationView, private val zelleActivityInteractor: ZelleActivityRepository) : ConfirmationPresenter {

    /**
     * These defaults keep view-activity and back clicks on the failure branch until
     * loadConfirmation sets them.
     */
    private var interruptFlow = false
    private var pendingInvoices = 0
    private var confirmation: RequestConfirmation? = null

    private fun renderConfirmation() {
        // These repository side effects run on every load, before any field is rendered, even when
        // confirmation is null.
        zelleActivityInteractor.isCancelPending = true
        zelleActivityInteractor.clearInvoices()
        zelleActivityInteractor.clearCachedPayments()
        renderRequestedAmount(confirmation?.requestAmount)
        renderSenderInitials(confirmation?.recipientName)
        renderSenderName(confirmation?.recipientName)
        renderDeliveryTime(confirmation?.deliveryTime)
        renderNote(confirmation?.paymentNote)
    }

    private fun renderRequestedAmount(amount: String?) {
        view.showRequestedAmount(amount)
    }

    private fun renderSenderInitials(senderName: String?) {
        // Takes the first character of each space-separated word, e.g. "Jane Doe" gives "JD".
        // Consecutive or edge spaces yield empty words, which are skipped; an empty name
        // gives empty initials.
        view.showSenderInitials(senderName?.split(' ')?.asSequence()?.filter { it.isNotBlank() }?.map { it.trim().first().toString() }?.fold("") { acc, s ->  acc + s })
    }

    private fun renderDeliveryTime(deliveryTime: String?) {
        view.showDeliveryTime(deliveryTime)
    }

    private fun renderSenderName(senderName: String?) {
        view.showSenderName(senderName)
    }

    private fun renderNote(note: String?) {
        // A null or empty note leaves the note view untouched.
        if (!note.isNullOrEmpty()) {
            view.showNote(note)
        }
    }

    override fun onViewActivityClicked() {
        // Only an interrupt flow with exactly one pending invoice counts as success. For example,
        // interruptFlow true with 2 pending invoices shows the failure screen.
        if (interruptFlow && pendingInvoices == 1) {
            view.showSuccessScreen()
        } else {
            view.showFailureScreen()
        }
    }

    override fun onSendMoneyClicked() {
        view.openRtp()
    }

    override fun onBackPressed() {
        if (interruptFlow && pendingInvoices == 1) {
            view.openRtp()
        } else {
            view.showFailureScreen()
        }
    }

    override fun onSnapshotClicked() {
        view.startNextActivity()
    }

    override fun loadConfirmation(confirmation: RequestConfirmation?, interruptFlow: Boolean, pendingInvoices: Int) {
        this.confirmation = confirmation
        this.interruptFlow = interruptFlow
        this.pendingInvoices = pendingInvoices
        renderConfirmation()
    }
}
