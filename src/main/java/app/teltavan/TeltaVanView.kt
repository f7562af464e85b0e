package app.teltavan

/**
 * The trial deposit verification screen: progress while the request runs, then closing with the
 * outcome.
 */
interface TeltaVanView {
    fun showProgressBar()

    fun hideProgressBar()

    fun closeWithSuccess()

    fun closeWithFailure()
}
