package app.account

/**
 * Determines if account is within Assets group.
 */
fun AccountType2.isAssets(): Boolean {
    // Compares by index instead of identity because index is mutable.
    return this.index == AccountType2.ASSETS.index
}
