/*
 * Picks the account name to show. It uses the stk_join_owner_account string when the booster may
 * not view account details, and an unavailable string when the account or its number is missing or
 * blank. Otherwise it uses the account's displayName.
 */
package app.common

import account5.BoosterAccount
import android.content.res.Resources
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

fun accountDisplayName(
    account: BoosterAccount?,
    booster: Booster,
    resources: Resources
): String {
    return if (booster.capabilities.canViewAccountDetails) {
        if (account == null || account.accountNumber.isNullOrBlank()) {
            resources.getString(R.string.account_name_unavailable)
        } else {
            account.displayName
        }
    } else {
        resources.getString(R.string.stk_join_owner_account)
    }
}
