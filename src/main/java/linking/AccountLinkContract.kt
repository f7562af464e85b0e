package linking

/** The account-link presenter as its screen calls it: load the linked accounts (the view hears whether one matches an internal account), and stop. */
interface AccountLinkContract {
    fun loadAccounts()

    fun onDestroy()
}
