package zelle.activity

import app.bank.data.ServiceError
import app.ui.recycler.ListItem2

/** The split-request details screen as its presenter drives it. */
interface SplitRequestView {
    fun dismissRequestDialogs()
    fun setCancelButtonVisible(visible: Boolean)
    fun showDeletedMessage()
    fun hideLoading()
    fun showLoading()
    fun showRequestDetails(list: MutableList<out ListItem2>?)
    fun showCancelConfirmation()
    fun showError(serviceError: ServiceError)
}
