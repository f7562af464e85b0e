/*
 * Gathers a net worth snapshot: totals as numbers and as preformatted text, with parallel asset
 * and liability lists of accounts, category items and donut data.
 */
package app.networth2

import app.ui.view.DonutData
import norterix.NetWorthCategoryItem

/**
 * hasLiabilities is stored as given, not derived from liabilities, so whoever builds this sets
 * both.
 */
data class NetWorthModel(
    val lastUpdatedDate: String,
    val netWorth: Double,
    val netWorthFormatted: String,
    val netWorthUpdatedAccounts: String,
    val totalAssets: Double,
    val totalAssetsFormatted: String,
    val totalLiabilities: Double,
    val totalLiabilitiesFormatted: String,
    val hasLiabilities: Boolean,
    val assets: List<NetWorthAccountDetailsModel>,
    val liabilities: List<NetWorthAccountDetailsModel>,
    val assetCategories: List<NetWorthCategoryItem>,
    val liabilityCategories: List<NetWorthCategoryItem>,
    val assetsDonutData: List<DonutData>,
    val liabilitiesDonutData: List<DonutData>
)
