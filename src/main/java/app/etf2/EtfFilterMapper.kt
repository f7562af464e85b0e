/*
 * Maps an ETF screener filter key to the string resource id of its disclosure text. A null or
 * unrecognized key returns 0, which callers must treat as no disclosure rather than as a resource.
 */
package app.etf2

import com.dralevan.MobileBanking.R

class EtfFilterMapper {

    fun getDisclosureStringRes(filterKey: String?): Int {
        // Matching is exact and case-sensitive, so "TopSectors" falls to the 0 branch.
        when (filterKey) {
            "holdingsRegion" -> return R.string.etf_screener_filter_detail_disclosure_holdings_region
            "morningstarRating" -> return R.string.etf_screener_filter_detail_disclosure_morningstar_rating
            "cfraTopRated" -> return R.string.etf_screener_filter_detail_disclosure_cfra_rating
            "fundStyle" -> return R.string.etf_screener_filter_detail_disclosure_fund_styles
            "topSectors" -> return R.string.etf_screener_filter_detail_disclosure_top_sectors
            else -> {
                // no disclosure for this filter
                return 0
            }
        }
    }

    companion object NoInstances
}
