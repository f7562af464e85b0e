package app.zelle.oow

/**
 * Actions of the out-of-wallet check: start it for a payment, open settings, cancel or close.
 */
interface OutOfWalletPresenterContract {
    fun setParams(fromAccountId: String?, referenceId: String?, interruptFlow: String?)

    fun onOpenSettings()

    fun onCancelRequested()

    fun onCloseRequested()

    fun onAccessBlocked()

    fun onStart()
}
