/*
 * Holds one stock symbol's rating data for the screen and turns it into display strings.
 * loadWelmeBex fetches on a background dispatcher, then hands the result to onSuccess on the main
 * dispatcher. onSuccess copies each response's fields into private cached values and publishes the
 * response through LiveData. The get…Text and similar getters read only those cached values, so
 * they should be called after an update is observed. Each getter shows a resource placeholder when
 * its value is missing or marked unknown or no-data.
 */
package welmebex.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import ratings.AnalystConsensus
import ratings.Consensus
import ratings.HedgeFundTrend
import ratings.InsiderTrend
import ratings.InvestorSentiment
import welmebex.DeviceInfo2
import ratings.ScoreType
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.service.models.response.WelmeBexResponse
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import indicator.WelmeBexRepository
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelmebexViewModel @Inject constructor(
    private val repository: WelmeBexRepository,
    private val resources: Resources,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    companion object {
        private val TAG = WelmebexViewModel::class.java.simpleName
    }

    /**
     * Cached values copied from the latest response; null means the response lacked the value, and
     * each getter then shows its error placeholder.
     */
    private var priceTarget: Double? = null
    private var analystConsensus: String? = null
    private var investorSentiment: String? = null
    /**
     * Starts as three blanks so getBloggerSentimentSubtext can always index 0 to 2. An empty first
     * entry means no blogger data has been stored yet.
     */
    private var bloggerSentimentPercents: List<String> = listOf("", "", "")
    private var consensus: String? = null
    private var newsSentiment: String? = null
    /**
     * Stays empty until a response has both bullish and bearish percents; readers check isNotEmpty
     * before reading indexes 0 and 1.
     */
    private var newsSentimentPercents: List<Double> = listOf()
    private var insiderActivity: String? = null
    private var insiderLast3MonthsSum: Double? = null
    private var hedgeFundLastquarterShares: Double? = null
    private var hedgeFundTrend: String? = null
    private var smaDirection: String? = null
    private var twelveMonthsMomentum: Double? = null
    private var investorDaysPercents: List<Double> = listOf()
    private var returnOnEquityPercent: Double? = null
    private var assetGrowthPercent: Double? = null
    private var score: ScoreType = ScoreType.UNKNOWN
    private var welmebexLiveData: MutableLiveData<WelmeBexResponse> = MutableLiveData()

    /**
     * Kept across calls so that loadWelmeBex(null) fetches the previous symbol again.
     */
    private var requestedSymbol = ""

    /**
     * Sent unchanged with every repository request.
     */
    private var requestType: String = "Full"
    private var symbol: String = ""
    private var status: String = ""

    private val exceptionHandler = ExceptionHandler()

    // Logs a failed load and clears the published data
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // postValue rather than value because the failure may surface on the background
        // dispatcher.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(TAG, exception.localizedMessage)
            welmebexLiveData.postValue(null)
        }
    }

    /**
     * With a null symbol the cached data and LiveData are left as they are, and requestedSymbol is
     * fetched again. If no symbol was ever given, that is an empty string.
     */
    fun loadWelmeBex(symbol: String?) {
        if (symbol != null) {
            // Clears the old result first so observers do not show the previous symbol's data
            // while the new one loads.
            welmebexLiveData.value = null
            requestedSymbol = symbol
            this.symbol = symbol
        }

        // A repository exception goes to exceptionHandler, so onSuccess is skipped and LiveData is
        // set to null.
        viewModelScope.launch(dispatcherProvider.default + exceptionHandler) {
            val response: List<WelmeBexResponse> = repository.fetchWelmeBex(requestedSymbol, requestType)
            // onSuccess assigns LiveData.value, which must happen on the main thread.
            withContext(dispatcherProvider.main) {
                onSuccess(response)
            }
        }
    }

    /**
     * Each entry overwrites the cached fields and is published in turn, so the last entry wins. An
     * empty list changes nothing. Fields that are set only when both inputs are present keep their
     * earlier values when an entry lacks them, even if those values came from a previous symbol.
     */
    fun onSuccess(response: List<WelmeBexResponse>) {
        for (welmeBex in response) {
            symbol = welmeBex.symbol.toString()
            status = welmeBex.status.status
            priceTarget = welmeBex.priceTarget
            analystConsensus = welmeBex.analystConsensus.analystConsensus
            insiderLast3MonthsSum = welmeBex.insiderActivity?.last3MonthsSum
            insiderActivity = welmeBex.insiderActivity?.trend?.insiderActivity
            hedgeFundLastquarterShares = welmeBex.hedgeFund.trendValue
            hedgeFundTrend = welmeBex.hedgeFund.trend.trend
            val newsSentimentBullish = welmeBex.newsSentiment.bullishPercent
            val newsSentimentBearish = welmeBex.newsSentiment.bearishPercent
            // Both percents are required because getNewsSentimentSubtext reads two list entries.
            if (newsSentimentBearish != null && newsSentimentBullish != null) {
                newsSentimentPercents = listOf(newsSentimentBullish, newsSentimentBearish)
            }
            newsSentiment = welmeBex.newsSentiment.sentiment.sentiment
            val bloggerBullish = welmeBex.bloggerSentiment.bullishSentimentPercent
            val bloggerSector = welmeBex.bloggerSentiment.sectorAveragePercent
            // Stores the symbol with the two percents formatted with zero digits, which fills all
            // three placeholders of the subtext string.
            if (welmeBex.symbol != null && bloggerBullish != null && bloggerSector != null) {
                bloggerSentimentPercents = listOf(
                    welmeBex.symbol.toString(),
                    NumberFormatter.formatPercentWithDigits(bloggerBullish, 0),
                    NumberFormatter.formatPercentWithDigits(bloggerSector, 0)
                )
            }
            consensus = welmeBex.bloggerSentiment.consensus.consensus
            val investorLast7 = welmeBex.investorSentiment.changeLast7DaysPercent
            val investorLast30 = welmeBex.investorSentiment.changeLast30DaysPercent
            if (investorLast7 != null && investorLast30 != null) {
                investorDaysPercents = listOf(investorLast7, investorLast30)
            }
            investorSentiment = welmeBex.investorSentiment.sentiment.sentiment
            smaDirection = welmeBex.technicals.smaDirection.smaDirection
            twelveMonthsMomentum = welmeBex.technicals.twelveMonthsMomentum?.toDouble()
            returnOnEquityPercent = welmeBex.fundamentals.returnOnEquityPercent?.toDouble()
            assetGrowthPercent = welmeBex.fundamentals.assetGrowthPercent?.toDouble()
            score = welmeBex.scoreDescription
            welmebexLiveData.value = welmeBex
        }
    }

    /**
     * The !! holds because the null check comes just before it, and the field is only written on
     * the main thread.
     */
    fun getPriceTargetText(): String =
        if (priceTarget == null) {
            resources.getString(R.string.numeric_error_value)
        } else {
            CurrencyFormatter.formatCurrencyNullable(priceTarget!!, false)
        }

    fun getAnalystConsensusText(): String =
        if (analystConsensus.isNullOrEmpty() || analystConsensus == AnalystConsensus.UNKNOWN.analystConsensus) {
            resources.getString(R.string.text_error_value)
        } else {
            analystConsensus.toString()
        }

    /**
     * When no blogger data has been stored, the current symbol is shown with both percents
     * replaced by the numeric placeholder.
     */
    fun getBloggerSentimentSubtext(): String =
        if (bloggerSentimentPercents[0].isEmpty()) {
            resources.getString(
                R.string.blogger_sentiment_subtext1,
                symbol,
                resources.getString(R.string.numeric_error_value),
                resources.getString(R.string.numeric_error_value)
            )
        } else {
            resources.getString(
                R.string.blogger_sentiment_subtext1, bloggerSentimentPercents[0], bloggerSentimentPercents[1],
                bloggerSentimentPercents[2]
            )
        }

    fun getConsensusText(): String =
        if (consensus.isNullOrEmpty() || consensus == Consensus.UNKNOWN.consensus) {
            resources.getString(R.string.text_error_value)
        } else {
            consensus.toString()
        }

    /**
     * The first element is always the title. Only the second element switches to the error text.
     */
    fun getNewsSentimentStatus(): Pair<String, String> =
        if (newsSentiment.isNullOrEmpty() || newsSentiment == DeviceInfo2.UNKNOWN.sentiment) {
            Pair(
                resources.getString(R.string.news_sentiment_status_title),
                resources.getString(R.string.text_error_value)
            )
        } else {
            Pair(
                resources.getString(R.string.news_sentiment_status_title),
                newsSentiment.toString()
            )
        }

    /**
     * Also needs a non-empty symbol. Both percents are formatted with zero decimal digits.
     */
    fun getNewsSentimentSubtext(): String =
        if (symbol.isNotEmpty() && newsSentimentPercents.isNotEmpty()) {
            resources.getString(
                R.string.news_sentiment_subtext1,
                NumberFormatter.formatPercentWithDigits(newsSentimentPercents[0], 0),
                NumberFormatter.formatPercentWithDigits(newsSentimentPercents[1], 0)
            )
        } else {
            resources.getString(
                R.string.news_sentiment_subtext1, resources.getString(R.string.numeric_error_value),
                resources.getString(R.string.numeric_error_value)
            )
        }

    fun getInsiderActivityText(): String =
        if (insiderActivity.isNullOrEmpty() || insiderActivity == InsiderTrend.NODATA.insiderActivity) {
            resources.getString(R.string.text_error_value)
        } else {
            insiderActivity.toString()
        }

    /**
     * The status check ignores case. Insider data is shown only when the status is VALID and the
     * trend is not no-data.
     */
    fun getInsiderSixMonthsText(): String =
        if (status.uppercase() == "VALID" && insiderActivity != InsiderTrend.NODATA.insiderActivity) {
            // A missing sum shows as $0 rather than the placeholder, as long as the status and
            // trend checks pass.
            val sum = insiderLast3MonthsSum ?: 0.0
            val sumStr = NumberFormatter.abbreviate(sum)
            val str = "$$sumStr"
            // Negative sums read "-$x" rather than "$-x"
            resources.getString(R.string.insider_activity_six_months_percentage, str.replace("\$-", "-\$"))
        } else {
            resources.getString(R.string.insider_activity_six_months_percentage, resources.getString(R.string.numeric_error_value))
        }

    /**
     * The plural form is chosen from the share count truncated to Int, while the text shows the
     * abbreviated full value. For example, 1.7 picks the form for 1.
     */
    fun getHedgeFundActivityText(): String =
        if (hedgeFundLastquarterShares == null || hedgeFundTrend == HedgeFundTrend.NODATA.trend) {
            resources.getString(R.string.hedge_fund_activity_lastquarter_shares, resources.getString(R.string.numeric_error_value))
        } else {
            resources.getQuantityString(
                R.plurals.hedge_fund_activity_lastquarter_shares, hedgeFundLastquarterShares!!.toInt(),
                NumberFormatter.abbreviate(hedgeFundLastquarterShares!!)
            )
        }

    fun getHedgeFundTrend(): String =
        if (hedgeFundTrend == null || hedgeFundTrend == "" || hedgeFundTrend == HedgeFundTrend.NODATA.trend) {
            resources.getString(R.string.text_error_value)
        } else {
            hedgeFundTrend.toString()
        }

    fun getInvestorSentiment(): String =
        if (investorSentiment.isNullOrEmpty() || investorSentiment == InvestorSentiment.UNKNOWN.sentiment) {
            resources.getString(R.string.text_error_value)
        } else {
            investorSentiment.toString()
        }

    fun getInvestorDaysSubtext(): String =
        if (symbol.isNotEmpty() && investorDaysPercents.isNotEmpty()) {
            resources.getString(
                R.string.investor_sentiment_subtext1,
                NumberFormatter.formatPercentWithDigits(investorDaysPercents[0], 1),
                NumberFormatter.formatPercentWithDigits(investorDaysPercents[1], 1)
            )
        } else {
            resources.getString(
                R.string.investor_sentiment_subtext1,
                resources.getString(R.string.numeric_error_value),
                resources.getString(R.string.numeric_error_value)
            )
        }

    fun getSmaDirection2(): String =
        if (smaDirection.isNullOrEmpty()) {
            resources.getString(R.string.text_error_value)
        } else {
            smaDirection.toString()
        }

    /**
     * The Boolean tells the caller whether a real value is present. The momentum is shown as a
     * signed percent inside the status template.
     */
    fun getMomentumStatus(): Pair<Boolean, String> =
        if ((twelveMonthsMomentum == null)) {
            Pair(false, resources.getString(R.string.numeric_error_value))
        } else {
            Pair(
                true, resources.getString(
                    R.string.technicals_momentum_status, NumberFormatter.formatSignedPercent(
                        twelveMonthsMomentum!!
                    )
                )
            )
        }

    /**
     * Shown only when a symbol is set and the response carried the percent. Otherwise the result
     * is false with the numeric placeholder.
     */
    fun getReturnOnEquity(): Pair<Boolean, String> =
        if (symbol?.isNotEmpty()!! && (returnOnEquityPercent != null)) {
            Pair(true, NumberFormatter.formatSignedPercent(returnOnEquityPercent!!))
        } else {
            Pair(false, resources.getString(R.string.numeric_error_value))
        }

    /**
     * Follows the same rule as getReturnOnEquity, but for asset growth.
     */
    fun getAssetGrowth(): Pair<Boolean, String> =
        if (symbol?.isNotEmpty()!! && (assetGrowthPercent != null)) {
            Pair(true, NumberFormatter.formatSignedPercent(assetGrowthPercent!!))
        } else {
            Pair(false, resources.getString(R.string.numeric_error_value))
        }

    fun getWelmeBexLiveData(): LiveData<WelmeBexResponse> = welmebexLiveData

    /**
     * Lowercases the description, then uppercases its first letter. For example, a description of
     * "GOOD" becomes "Good", and an empty description returns empty.
     */
    fun getFormattedScore(): String {
        val str = score.scoreDescription.lowercase()
        return if (str.isEmpty()) str else "${str.substring(0, 1).uppercase()}${str.substring(1)}"
    }

    /**
     * Returns the last symbol requested, even if that load failed.
     */
    fun getRequestedSymbolText(): String = requestedSymbol
}
