/*
 * Closed set of account choices: unselected, selected, or a specific account id.
 */
package app.wealth.viewmodel

sealed class AccountSelector {
    object Unselected: AccountSelector()
    object Selected: AccountSelector()
    data class ById(val id: String) : AccountSelector()
}
