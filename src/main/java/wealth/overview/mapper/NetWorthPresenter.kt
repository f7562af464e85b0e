/*
 * Builds the net worth screen model and the performance history from DTOs. mapNetWorth flattens
 * asset and liability DTO lists into account rows tagged with a group type. It then feeds those
 * rows to the grouping extensions to get per-group summaries and donut segments. The
 * accounts-updated text comes from the cached overview model in WealthCache, and is empty when
 * nothing is cached. mapPerformance keeps at most five entries.
 */
package wealth.overview.mapper

import android.content.res.Resources
import app.networth2.NetWorthAccountDetailsModel
import app.networth2.NetWorthModel
import app.networth2.NetWorthPerformanceModel
import app.ui.view.DonutData
import app.wealth.cache.WealthCache
import com.dralevan.wealth.R
import com.dralevan.wealth.data.dto.AssetsLiabilitiesDto
import com.dralevan.wealth.data.dto.NetWorthDetailsDto
import com.dralevan.wealth.data.dto.NetworthPerformanceDto
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType.*
import norterix.NetWorthCategoryItem
import app.util3.CurrencyFormatter
import javax.inject.Inject

class NetWorthPresenter @Inject constructor(
  private val resources: Resources,
  private val wealthCache: WealthCache
) : NetWorthMapper {

  override fun mapNetWorth(networthDetails: NetWorthDetailsDto): NetWorthModel {
    // A null, blank or unparsable date falls through formatUtcDate as null and shows as
    // "--/--/--".
    val lastUpdatedDate = formatDateOrPlaceholder(
      formatUtcDate(networthDetails.lastUpdatedDate, "MM/dd/yyyy")
    )

    val assetItems = networthDetails.buildAssetGroups()
    val liabilityItems = networthDetails.buildLiabilityGroups()

    // A null total becomes 0.0, so hasLiabilities is false for null, zero or negative totals.
    val totalLiabilities = networthDetails.totalLiabilities.toDoubleOrZero()

    val updatedAccounts = wealthCache.getOverviewModel()?.accountsUpdatedText.orEmpty()

    // Liabilities get a plain formatted total and a separate signed total. The raw numbers default
    // to 0.0, but a null total still formats as "--".
    return NetWorthModel(
      lastUpdatedDate = lastUpdatedDate,
      netWorth = networthDetails.netWorth.toDoubleOrZero(),
      netWorthFormatted = formatCurrencyOrDash(networthDetails.netWorth),
      netWorthUpdatedAccounts = updatedAccounts,
      totalAssets = networthDetails.totalAssets.toDoubleOrZero(),
      totalAssetsFormatted = formatCurrencyOrDash(networthDetails.totalAssets),
      totalLiabilities = totalLiabilities,
      totalLiabilitiesFormatted = formatSignedCurrency(networthDetails.totalLiabilities),
      hasLiabilities = totalLiabilities > 0.0,
      assets = assetItems,
      liabilities = liabilityItems,
      assetCategories = assetItems.buildGroupSummaries(),
      liabilityCategories = liabilityItems.buildGroupSummaries(),
      assetsDonutData = assetItems.buildChartSegments(isAsset = true),
      liabilitiesDonutData = liabilityItems.buildChartSegments(isAsset = false)
    )
  }

  override fun mapPerformance(performanceList: List<NetworthPerformanceDto>):
    List<NetWorthPerformanceModel> {
    // take(5) keeps the first five entries in the order given. Months are shifted down by one, so
    // month 1 becomes 0. A null month also becomes 0, which cannot be told apart from the first
    // month.
    return performanceList.take(5).map { dto ->
      NetWorthPerformanceModel(
        month = dto.month?.dec() ?: 0,
        year = dto.year ?: 0,
        netWorth = dto.netWorth.toFloatOrZero(),
        netWorthFormatted = formatCurrencyOrDash(dto.netWorth),
        assets = dto.assets.toFloatOrZero(),
        assetsFormatted = formatCurrencyOrDash(dto.assets),
        liabilities = dto.liabilities.toFloatOrZero(),
        liabilitiesFormatted = formatCurrencyOrDash(dto.liabilities),
        liabilitiesFormattedNegative = formatSignedCurrency(dto.liabilities)
      )
    }
  }

  /**
   * The order of these lists fixes the order of asset groups in the summaries and donut. A null
   * assets object gives no rows.
   */
  private fun NetWorthDetailsDto.buildAssetGroups(): List<NetWorthAccountDetailsModel> {
    return assets?.let { assets ->
      listOf(
        assets.savingsAndInvestments.toAccountItems(SAVINGS_AND_INVESTMENTS),
        assets.retirementAccounts.toAccountItems(RETIREMENT_ACCOUNTS),
        assets.unknown.toAccountItems(OTHER_ASSET)
      )
    }.orEmpty().flatten()
  }

  /**
   * There are seven liability categories, flattened in this fixed order. A null liabilities object
   * gives an empty list, which buildChartSegments turns into a gray placeholder.
   */
  private fun NetWorthDetailsDto.buildLiabilityGroups(): List<NetWorthAccountDetailsModel> {
    return liabilities?.let { liabilities ->
      listOf(
        liabilities.mortgage.toAccountItems(MORTGAGE),
        liabilities.autoLoan.toAccountItems(AUTO_LOAN),
        liabilities.studentLoan.toAccountItems(STUDENT_LOAN),
        liabilities.lineOfCredit.toAccountItems(LINE_OF_CREDIT),
        liabilities.creditCard.toAccountItems(CREDIT_CARD),
        liabilities.installment.toAccountItems(INSTALLMENT),
        liabilities.unknown.toAccountItems(OTHER_LIABILITY)
      )
    }.orEmpty().flatten()
  }

  private fun List<AssetsLiabilitiesDto>?.toAccountItems(
    type: NetWorthGroupType
  ): List<NetWorthAccountDetailsModel> {
    // Each missing text field becomes empty. A null balance or percent becomes 0.0, while
    // balanceFormatted shows "--". Comma-separated nicknames are broken onto separate lines.
    return this.orEmpty().map { detail ->
      NetWorthAccountDetailsModel(
        accountId = detail.accountId.orEmpty(),
        groupType = type,
        nicknameWithMaskedAccount = detail.nickname.orEmpty().formatAccountNames(),
        institutionName = detail.institutionName.orEmpty(),
        balance = detail.balance.toDoubleOrZero(),
        balanceFormatted = formatCurrencyOrDash(detail.balance),
        balancePercent = detail.percentOfTotal.toDoubleOrZero(),
        lastUpdatedDate = formatDateOrPlaceholder(
          formatUtcDate(detail.lastUpdatedDate, "h:mm a 'ET on' MM/dd/yyyy")
        )
      )
    }
  }

  /**
   * Gives one summary per group type that has rows. A category with no accounts produces no item.
   */
  private fun List<NetWorthAccountDetailsModel>.buildGroupSummaries(): List<NetWorthCategoryItem> {
    return groupAccounts().map { it.toGroupSummary() }
  }

  private fun List<NetWorthAccountDetailsModel>.toGroupSummary(): NetWorthCategoryItem {
    val type = first().groupType
    val count = size
    // Example: a type with three accounts gets a title of its resource string followed by " (3)".
    val title = "${resources.getString(type.title)} ($count)"
    val balance = totalBalance()
    val balanceFormatted = CurrencyFormatter.formatDollars(balance)
    // The percent is the sum of the group's percentOfTotal values. Example: 25.0 and 15.5 give
    // "(40.5%)" after the formatted balance.
    val balanceWithPercent = "$balanceFormatted (${totalPercentLabel()})"

    return NetWorthCategoryItem(
      groupType = type,
      title = title,
      categoryBalance = balanceFormatted,
      description = balanceWithPercent,
      colorRes = type.color
    )
  }

  private fun List<NetWorthAccountDetailsModel>.buildChartSegments(
    isAsset: Boolean
  ): List<DonutData> {
    // Show gray to represent $0 balances if no liabilities exist yet in the donut
    if (!isAsset && this.isEmpty()) {
      // Only an empty liability list gets the single full gray segment. An empty asset list
      // returns an empty donut list.
      return listOf(DonutData(100f, R.color.slate_2))
    }
    return groupAccounts().map { it.toChartSegment() }
  }
}
