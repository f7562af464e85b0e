/*
 * Maps overview and wealth account DTOs into cached display models, turning raw numbers and dates
 * into formatted strings with app resources. mapOverview formats the advised date once and reuses
 * it for the as-of label, builds the accounts-updated text and converts each account through
 * toAccountItem. Missing amounts show as "--" and missing lists become empty, but an account
 * without an id makes the whole mapping throw.
 */
package wealth.overview.mapper

import android.content.res.Resources
import app.format.DateUtils2.reformatDate
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import app.wealth.cache.OverviewModel
import app.wealth.cache.WealthAccountModel
import com.dralevan.wealth.R
import com.dralevan.wealth.data.dto.OverviewDto
import com.dralevan.wealth.data.dto.WealthAccountDto
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class OverviewMapper2 @Inject constructor(private val resources: Resources) :
    OverviewMapper {

    /**
     * Reads the date as yyyy-MM-dd and rewrites it as MM/dd/yyyy using fixed US formats, then
     * hands the result to formatDateOrPlaceholder.
     */
    private fun formatAdvisedDate(advisedSince: String?): String =
        formatDateOrPlaceholder(
            reformatDate(
                advisedSince,
                SimpleDateFormat("yyyy-MM-dd", Locale.US),
                SimpleDateFormat("MM/dd/yyyy", Locale.US)
            )
        )

    private fun formatAccountsUpdated(
        disconnected: Int?,
        total: Int?
    ): String? {
        // If either count is missing there is no text, and mapOverview turns that null into an
        // empty string.
        if (total == null || disconnected == null) return null

        // For example, 5 accounts with 2 disconnected gives 3, and the resource string is filled
        // with 3 and then 5.
        val updated = total - disconnected

        return String.format(
            Locale.US,
            resources.getString(R.string.prospect_n_of_n_accounts_updated),
            updated,
            total
        )
    }

    /**
     * Throws IllegalArgumentException when accountId is null, which aborts mapOverview for the
     * whole list, not only this account. The make, model and managementStyle lists are joined with
     * the default ", " separator. A null balance, market value or gain/loss shows as "--".
     */
    private fun toAccountItem(dto: WealthAccountDto) =
        WealthAccountModel(
            accountId = dto.accountId ?: throw IllegalArgumentException("accountId is null"),
            accountNumber = dto.accountNumber.orEmpty(),
            accountNumberFormatted = AccountMasker.maskAccountNumber(
                dto.accountNumber,
                2
            ),
            make = dto.make?.joinToString(),
            model = dto.model?.joinToString(),
            managementStyle = dto.managementStyle?.joinToString(),
            riskPolicy = "Aggressive Growth",
            balanceFormatted = dto.balance?.toDouble()?.let { CurrencyFormatter.formatDollars(it) } ?: "--",
            marketValueFormatted = dto.marketValue?.toDouble()?.let { CurrencyFormatter.formatDollars(it) } ?: "--",
            name = dto.name.orEmpty(),
            valueLabel = AccountFormatter.accountValueLabel(
                resources,
                dto.name
            ),
            netReturn = dto.netReturn.toDoubleOrZero(),
            netReturnFormatted = dto.netReturn.toDoubleOrZero().formatPercent(),
            netYield = dto.netYield.toDoubleOrZero().formatPercent(),
            projectedReturnFormatted = dto.projectedReturn.toDoubleOrZero().formatPercent(),
            totalGainLoss = dto.totalGainLoss.toDoubleOrZero(),
            totalGainLossFormatted = AccountFormatter.formatBalance(
                dto.totalGainLoss
            )
        )

    override fun mapOverview(
        overviewDto: OverviewDto
    ): OverviewModel {

        // Computed once so that the advisedDate field and the as-of label show the same text.
        val advisedDate = formatAdvisedDate(overviewDto.advisedSince)

        // Member names are first and last name joined by one space, and null member, count or
        // account data become empty values instead of failing.
        return OverviewModel(
            advisedDate = advisedDate,
            asOfLabel = resources.getString(R.string.as_of, advisedDate),
            assetsUnderCareFormatted = overviewDto.assetsUnderCare
                ?.toDouble()
                ?.let { CurrencyFormatter.formatDollars(it) } ?: "--",
            memberNames = overviewDto.members
                ?.map { "${it.firstName} ${it.lastName}" }
                .orEmpty(),
            netWorthFormatted = overviewDto.netWorth
                ?.toDouble()
                ?.let { CurrencyFormatter.formatDollars(it) } ?: "--",
            accountsUpdatedText = formatAccountsUpdated(
                overviewDto.totalNumberDisconnectedAccounts,
                overviewDto.totalNumberOfAccounts
            ).orEmpty(),
            wealthAccounts = overviewDto.wealthAccounts
                ?.map(::toAccountItem)
                .orEmpty()
        )
    }

}
