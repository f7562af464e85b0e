/*
 * Models drawer entries as a sealed hierarchy. AccountSelector is a data class carrying the
 * accounts, the selected number and a click callback. The text entries are singleton TextMenuItem
 * objects, each pairing a title string with an icon. Every item has a mutable isEnabled flag,
 * which the adapter reads to show or collapse its row.
 */
package app.networth3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.wealth.R

sealed class NavigationMenuItem(
    @DrawableRes icon: Int,
    isEnabled: Boolean = true
) {
    /**
     * The setter only stores the value, and the text items are objects, so a change here is seen
     * everywhere those objects are used.
     */
    var isEnabled: Boolean = isEnabled
        set(value) {
            field = value
        }

    /**
     * As a data class, its equality compares the account list, the selected number and the
     * callback reference.
     */
    data class AccountSelector(
        val accounts: List<InvestAccount>,
        val selectedAccountNumber: String,
        val onAccountClick: (String) -> Unit
    ) : NavigationMenuItem(
        R.drawable.ic_profile
    )

    abstract class TextMenuItem(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
    ) : NavigationMenuItem(iconRes)

    object WealthOverviewItem : TextMenuItem(
        R.string.title_wealth_overview,
        R.drawable.ic_overview
    )

    object NetWorthDetailsItem : TextMenuItem(
        R.string.networth_details,
        R.drawable.ic_net_worth
    )

    object AccountPerformanceItem : TextMenuItem(
        R.string.navmenu_account_performance,
        R.drawable.ic_account_performance
    )

    object AccountDetailsItem : TextMenuItem(
        R.string.account_details,
        R.drawable.ic_account_detail
    )

    object CallUsItem : TextMenuItem(
        R.string.navmenu_call_us,
        R.drawable.ic_call_us_blue
    )

    object ReturnItem : TextMenuItem(
        R.string.navmenu_return,
        R.drawable.ic_back
    )
}
