package app.zelle.invoice

/**
 * The received request (invoice) screen: the requested amount and sender, and where it goes next.
 */
interface ZelleInvoiceView {
    fun setRequestedAmount(amount: String?)

    fun navigateToHome()

    fun navigateToRtp()

    fun openSnapshot()

    fun dismissScreen()

    fun setSenderName(senderName: String?)

    fun setSenderInitials(initials: String?)
}
