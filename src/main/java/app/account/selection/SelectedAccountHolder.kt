package app.account.selection

/**
 * Holds what the order-card flow was started with: the customer's formatted mailing address and
 * the numbers of the accounts whose debit card may be ordered. The starting use case saves them
 * before the flow's screens open; those screens read them back, and a saved address change
 * replaces the address.
 */
object SelectedAccountHolder {

    var mailingAddress: String? = null

    private var accountNumbers: Set<String>? = null

    fun saveAddress(address: String?) {
        mailingAddress = address
    }

    fun saveAccountNumbers(numbers: Set<String>?) {
        accountNumbers = numbers
    }

    fun getSelectedAddress(): String? = mailingAddress

    fun getSelectedAccountNumbers(): Set<String>? = accountNumbers
}
