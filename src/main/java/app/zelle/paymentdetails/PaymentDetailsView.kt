package app.zelle.paymentdetails

import app.bank.data.ServiceError
import app.ui.recycler.ListItem2

/**
 * The Zelle payment details screen: its rows, the stop and cancel actions and their dialogs, progress.
 */
interface PaymentDetailsView {
    /** A failed stop or cancel (the screen's base fragment shows it). */
    fun showError(serviceError: ServiceError)

    fun showPaymentStopped()

    fun showPaymentCanceled()

    fun showStopPaymentDialog()

    fun showDetails(list: List<ListItem2>?)

    fun showCancelPaymentDialog()

    fun hideLoading()

    fun showLoading()

    fun setStopButtonVisible(visible: Boolean)

    fun closeScreen()

    fun setCancelButtonVisible(visible: Boolean)
}
