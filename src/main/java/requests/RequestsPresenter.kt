/*
 * The Zelle requests list sends its events here: start and destroy, invoice taps, and the reminder
 * dialog's two choices.
 */
package requests

import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice

/** The Zelle requests list's presenter. */
interface RequestsPresenter {
    fun handleInvoiceClick(invoice: Invoice)
    fun onReminderNext()
    fun onReminderCancel()
    fun start()
    fun destroy()
}
