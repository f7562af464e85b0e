package app.accounts.usecase

import javax.inject.Inject

/**
 * The account-update step that the manual-entry screen's graph hands to VerifyAccountPresenter
 * (written from its callers; they call no member of it yet).
 */
class UpdateAccountsUseCase @Inject constructor()
