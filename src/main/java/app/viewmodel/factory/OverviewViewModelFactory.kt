package app.viewmodel.factory

import app.wealth.viewmodel.OverviewViewModel

/**
 * Builds the wealth overview's view model for an account id; a null id gives the household's
 * overview with no account selected.
 */
fun interface OverviewViewModelFactory {
    fun create(accountId: String?): OverviewViewModel
}
