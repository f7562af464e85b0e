package app.invest.common

import androidx.annotation.StringRes
import com.dralevan.MobileBanking.R

/**
 * Should be used for referencing Invest tab screens
 *
 * Given an id for a tab, returns the matching tab (OVERVIEW if none matches)
 *
 * Fragment tags have the form 'SD_INVEST_TAB_#', where # is the id defined here
 */
enum class InvestTab(val id: Int, @StringRes val titleResource: Int) {

    OVERVIEW(0, R.string.overview),
    HOLDINGS(1, R.string.holdings),
    TRADES(2, R.string.trade),
    RESEARCH(3, R.string.research),
    /**
     * Ids are not in declaration order: ORDERS is 5 and WATCHLISTS is 4, so look tabs up by id,
     * never by ordinal.
     */
    ORDERS(5, R.string.orders),
    WATCHLISTS(4, R.string.watchlists),

    TRANSFERS(6, R.string.navmenu_transfers),
    TRANSFERS_IN(7, R.string.transfer_to_title),
    TRANSFERS_OUT(8, R.string.transfer_from_title),

    WEALTH_OVERVIEW(9, R.string.overview);

    val fragmentTag get() = "$SD_INVEST_TAB_PREPEND$id"

    companion object {
        private const val SD_INVEST_TAB_PREPEND = "SD_INVEST_TAB_"

        /**
         * An unknown id falls back to OVERVIEW instead of failing.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: OVERVIEW
    }
}
