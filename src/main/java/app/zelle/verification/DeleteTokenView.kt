package app.zelle.verification

import app.token.StatusResponse

/**
 * The delete-token screen: the deletion's result or its error.
 */
interface DeleteTokenView {
    fun showProgressBar()

    fun hideProgressBar()

    fun onDeleteSuccess(status: StatusResponse)

    fun showError(errorMessage: String)
}
