package app.account.selection.listener

/**
 * Told by the account rows each time one is selected or deselected (written from its callers).
 */
interface AccountSelectionListener {
    fun onSelectionChanged()
}
