/*
 * Turns a quote, plus the company profile and fund summary given at construction, into labelled
 * text rows for one of four detail pages, numbered 0 to 3. buildRows stores the Resources it
 * receives and picks a row builder by the quote's issue type. Each builder then switches on the
 * page position and either fills rows itself or hands off to the shared dividendRows,
 * priceRangeRows and issueTypeRows helpers. Every helper reads the stored Resources, so none of
 * them works until buildRows has set it. All values are formatted to strings here, with fallback
 * text for null, zero or empty inputs.
 */
package app.quotedetail

import android.content.res.Resources
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import formatting.NumberAbbreviations.abbreviate

/**
 * The profile and summary stay fixed for the instance, so one builder can be called again for each
 * page position.
 */
class QuoteDetailBuilder(private val profile: CompanyProfile, private val highLight: FundSummary) {

    /**
     * Set on every buildRows call and read by all the private builders. Reading it before the
     * first buildRows call throws UninitializedPropertyAccessException.
     */
    private lateinit var mResources: Resources

    // Builds the detail rows for the given page position, chosen by the quote's issue type.
    fun buildRows(quote: Quote2, resources: Resources, position: Int): ArrayList<DetailRow2> {
        this.mResources = resources

        // MF quotes get the rows of inDetailRows, ETF quotes those of fundDetailRows and IN quotes
        // those of etfDetailRows. Every other type, stocks included, falls through to
        // stockDetailRows.
        return when (quote.issueType) {
            InstrumentType.MF -> inDetailRows(quote, position)
            InstrumentType.ETF -> fundDetailRows(quote, position)
            InstrumentType.IN -> etfDetailRows(quote, position)
            else -> stockDetailRows(quote, position)
        }
    }

    /**
     * Page 0 holds seven trading and valuation rows, page 1 the dividend rows, page 2 the price
     * range, and page 3 sector, industry, type and exchange. Any other position returns an empty
     * list.
     */
    private fun stockDetailRows(quote: Quote2, position: Int): ArrayList<DetailRow2> {
        var detailItems: ArrayList<DetailRow2> = ArrayList()

        var row = DetailRow2()
        when (position) {
            0 -> {
                row.label = mResources.getString(R.string.detail_volume)
                // A null volume shows the literal "N/A" text, whereas the P/E and EPS rows below
                // fall back to a resource placeholder.
                row.value = if (quote.shareVolume == null) "N/A" else NumberFormatter.formatSignedWhole(quote.shareVolume.toDouble())
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_market_cap)
                row.value = abbreviate(profile.marketCap, true)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_shares_outstanding)
                row.value = abbreviate(profile.sharesOutstanding, false)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.detail_bid_no_paren)
                // The size is multiplied by 100 before whole-number formatting, so a bid size of 5
                // is passed on as 500.0. The ask row below does the same.
                row.value = NumberFormatter.formatSignedWhole(quote.bidSize * 100.0)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.detail_ask_no_paren)
                row.value = NumberFormatter.formatSignedWhole(quote.askSize * 100.0)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_pe_ratio)
                row.value = if (profile.peRatio == null) mResources.getString(R.string.no_results_placeholder) else NumberFormatter.formatNumber(profile.peRatio.toDouble(), 2, true, true)
                // Only this row and the EPS row get a content description; every other row keeps
                // the empty default.
                row.contentDescription = mResources.getString(R.string.profile_pe_ratio_content_desc)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_eps)
                row.value = if (profile.eps == null) mResources.getString(R.string.no_results_placeholder) else CurrencyFormatter.formatDollars(profile.eps.toDouble())
                row.contentDescription = mResources.getString(R.string.profile_eps_content_desc)
                detailItems.add(row)
            }
            // This replaces the list wholesale, so the row created before the when is never used
            // on this branch.
            1 -> detailItems = dividendRows()
            2 -> detailItems = priceRangeRows()
            3 -> {
                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_sector)
                row.value = profile.sector
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_industry)
                row.value = profile.industry
                detailItems.add(row)

                detailItems.addAll(issueTypeRows(quote))
            }
        }
        return detailItems
    }

    /**
     * Page 0 mixes quote sizes, profile figures and the fund summary's NAV, net assets and expense
     * ratio, and has no volume, P/E or EPS rows. Pages 1 and 2 reuse the shared helpers, and page
     * 3 holds only type and exchange.
     */
    private fun fundDetailRows(quote: Quote2, position: Int): ArrayList<DetailRow2> {
        var detailItems: ArrayList<DetailRow2> = ArrayList()

        var row = DetailRow2()
        when (position) {
            0 -> {
                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_market_cap)
                row.value = abbreviate(profile.marketCap, true)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_shares_outstanding)
                row.value = abbreviate(profile.sharesOutstanding, false)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.detail_bid_no_paren)
                row.value = NumberFormatter.formatSignedWhole(quote.bidSize * 100.0)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.detail_ask_no_paren)
                row.value = NumberFormatter.formatSignedWhole(quote.askSize * 100.0)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_net_asset_value)
                row.value = CurrencyFormatter.formatStringMoney(highLight.nav)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_total_net_assets)
                // A total of exactly 0.0 shows the n_a text, so a real zero cannot be told apart
                // from a missing value.
                row.value = if (highLight.totalNetAssets == 0.0) mResources.getString(R.string.n_a) else abbreviate(highLight.totalNetAssets, true)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_total_expense_ratio)
                // The ratio goes straight to formatPercent with no null or zero check.
                row.value = NumberFormatter.formatPercent(highLight.totalExpenseRatio)
                detailItems.add(row)
            }
            1 -> detailItems = dividendRows()
            2 -> detailItems = priceRangeRows()
            3 -> detailItems.addAll(issueTypeRows(quote))
        }
        return detailItems
    }

    /**
     * Only pages 2 and 3 produce rows; positions 0, 1 and any other position yield an empty list.
     */
    private fun etfDetailRows(quote: Quote2, position: Int): ArrayList<DetailRow2> {
        var detailItems: ArrayList<DetailRow2> = ArrayList()
        when (position) {
            2 -> detailItems = priceRangeRows()
            3 -> detailItems = issueTypeRows(quote)
        }
        return detailItems
    }

    /**
     * Page 0 is built entirely from the fund summary, and page 2 builds its own three price rows
     * instead of calling priceRangeRows.
     */
    private fun inDetailRows(quote: Quote2, position: Int): ArrayList<DetailRow2> {
        var detailItems: ArrayList<DetailRow2> = ArrayList()

        var row = DetailRow2()
        when (position) {
            0 -> {
                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_market_cap)
                // This uses the same rule as total net assets: an exactly zero average market cap
                // shows the n_a text.
                row.value = if (highLight.avgMarketCap == 0.0) mResources.getString(R.string.n_a) else abbreviate(highLight.avgMarketCap, true)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_min_initial_investment)
                // The string is formatted only when it is non-empty and not already equal to the
                // localized n_a text; otherwise that n_a text is shown.
                row.value = if (highLight.minInitial != "" && highLight.minInitial != mResources.getString(R.string.n_a)) {
                    CurrencyFormatter.formatStringWholeDollars(highLight.minInitial)
                } else { mResources.getString(R.string.n_a) }
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_min_ira_investment)
                row.value = if (highLight.minIra != "" && highLight.minIra != mResources.getString(R.string.n_a)) {
                    CurrencyFormatter.formatStringWholeDollars(highLight.minIra)
                } else { mResources.getString(R.string.n_a) }
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_total_net_assets)
                row.value = if (highLight.totalNetAssets == 0.0) mResources.getString(R.string.n_a) else abbreviate(highLight.totalNetAssets, true)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_total_expense_ratio)
                row.value = NumberFormatter.formatPercent(highLight.totalExpenseRatio)
                detailItems.add(row)


                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_sales_expenses)
                // Sales expenses and availability are passed through as stored, with no formatting
                // or fallback.
                row.value = highLight.salesExpenses
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_availability)
                row.value = highLight.availability
                detailItems.add(row)
            }
            1 -> detailItems = dividendRows()
            2 -> {
                // This branch fills the row created before the when instead of a fresh one. It
                // adds open, previous close and the 52-week range, and leaves out the day high/low
                // row that priceRangeRows includes.
                row.label = mResources.getString(R.string.profile_price_open)
                row.value = CurrencyFormatter.formatPlainTwo(profile.open)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_previous_close)
                row.value = CurrencyFormatter.formatPlainTwo(profile.prevClose)
                detailItems.add(row)

                row = DetailRow2()
                row.label = mResources.getString(R.string.profile_52_week_range)
                // The high comes first and the low second, joined by " - ". Each side goes through
                // formatCurrencyNullable, so a null bound is handled by that formatter.
                row.value = String.format("%s - %s", CurrencyFormatter.formatCurrencyNullable(profile.fiftyTwoWeekHigh, false), CurrencyFormatter.formatCurrencyNullable(profile.fiftyTwoWeekLow, false))
                detailItems.add(row)
            }
            3 -> detailItems.addAll(issueTypeRows(quote))
        }
        return detailItems
    }

    /**
     * The yes/no availability row always comes first. When the dividend flag is false it is the
     * only row returned; otherwise five more rows follow, six in all.
     */
    private fun dividendRows(): ArrayList<DetailRow2> {
        val detailItems: ArrayList<DetailRow2> = ArrayList()
        var row = DetailRow2()
        row.label = mResources.getString(R.string.profile_dividend_available)
        val dividendAvailable = profile.dividendFlag
        // The yes/no strings come from the com.dralevan resource class, not from the app's own R.
        row.value = if (dividendAvailable) mResources.getString(com.dralevan.R.string.yes) else mResources.getString(com.dralevan.R.string.no)
        detailItems.add(row)

        if (!profile.dividendFlag) return detailItems

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_current_dividend)
        // The current dividend is shown with four decimal places.
        row.value = CurrencyFormatter.formatMoneyDecimals(profile.dividend, 4)
        detailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_1yr_div_yield)
        row.value = NumberFormatter.formatPercent(profile.dividendYield)
        detailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_dividend_yield_5yr_avg)
        // A null five-year average shows the placeholder, while the one-year yield above is
        // formatted without a null check.
        row.value = if (profile.dividendYield5YrAvg == null) mResources.getString(R.string.no_results_placeholder) else NumberFormatter.formatPercent(profile.dividendYield5YrAvg)
        detailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_dividend_ex_date)
        // The ex-date and pay-date strings are shown exactly as the profile holds them.
        row.value = profile.dividendExDate
        detailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_dividend_pay_date)
        row.value = profile.dividendPayDate
        detailItems.add(row)

        return detailItems
    }

    /**
     * Always exactly two rows: the issue type converted to text, then the exchange. For stocks
     * these follow sector and industry; other builders use them as the whole of page 3.
     */
    private fun issueTypeRows(quote: Quote2): ArrayList<DetailRow2> {
        val issueDetailItems: ArrayList<DetailRow2> = ArrayList()

        var row = DetailRow2()
        row.label = mResources.getString(com.dralevan.wealth.R.string.type)
        row.value = InstrumentType.convertEnumToString(quote.issueType)
        issueDetailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_exchange)
        row.value = quote.exchange
        issueDetailItems.add(row)

        return issueDetailItems
    }

    /**
     * Always four rows: open, previous close, day high/low and 52-week range. Used for page 2 of
     * the stock, fund and etf builders.
     */
    private fun priceRangeRows(): ArrayList<DetailRow2> {
        val priceRangeDetailItems: ArrayList<DetailRow2> = ArrayList()
        var row = DetailRow2()
        row.label = mResources.getString(R.string.profile_price_open)
        row.value = CurrencyFormatter.formatPlainTwo(profile.open)
        priceRangeDetailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_previous_close)
        row.value = CurrencyFormatter.formatPlainTwo(profile.prevClose)
        priceRangeDetailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_day_high_low)
        // The day's high comes before its low, separated by " / ", while the 52-week row below
        // uses " - ".
        row.value = String.format("%s / %s", CurrencyFormatter.formatCurrencyNullable(profile.dayHigh, false), CurrencyFormatter.formatCurrencyNullable(profile.dayLow, false))
        priceRangeDetailItems.add(row)

        row = DetailRow2()
        row.label = mResources.getString(R.string.profile_52_week_range)
        row.value = String.format("%s - %s", CurrencyFormatter.formatCurrencyNullable(profile.fiftyTwoWeekHigh, false), CurrencyFormatter.formatCurrencyNullable(profile.fiftyTwoWeekLow, false))
        priceRangeDetailItems.add(row)

        return priceRangeDetailItems
    }

    class DetailRow2 {
       @JvmField var label: String = ""
       @JvmField var value: String = ""
       @JvmField var contentDescription: String = ""
    }
}
