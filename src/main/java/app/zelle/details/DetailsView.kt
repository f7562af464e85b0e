package app.zelle.details

import app.bank.data.ServiceError
import app.ui.recycler.ListItem2

/**
 * The sent request's details screen, driven by its presenter: the detail rows, the cancel button
 * and dialog, progress and errors.
 */
interface DetailsView {
    fun showLoading()

    fun hideLoading()

    fun showError(serviceError: ServiceError)

    fun showCancelDialog()

    fun dismissDialog()

    fun showCanceledMessage()

    fun showDetails(list: List<ListItem2>?)

    fun setCancelButtonVisible(visible: Boolean)
}
