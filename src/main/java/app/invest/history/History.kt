package app.invest.history

import app.portfolio.model.Holding
import com.google.gson.annotations.SerializedName

/**
 * Gson model of one portfolio's historic performance. Only the identifier, the model's holdings
 * and the best, worst and average return values with their years are exposed; the other fields
 * are parsed but kept private.
 */
data class History(
    @SerializedName("omaModelPortfolioId")
    val omaModelPortfolioId: Int,

    @SerializedName("portfolioStrategy")
    private val portfolioStrategy: Int,

    @SerializedName("portfolioStrategyName")
    private val portfolioStrategyName: String,

    @SerializedName("portfolioTier")
    private val portfolioTier: Int,

    @SerializedName("portfolioTierName")
    private val portfolioTierName: String,

    @SerializedName("portfolioName")
    private val portfolioName: String,

    @SerializedName("portfolioDescription")
    private val portfolioDescription: String,

    @SerializedName("modelPortfolioDescription")
    private val modelPortfolioDescription: String,

    @SerializedName("cashWeight")
    private val cashWeight: Int,

    @SerializedName("riskImage")
    private val riskImage: String,

    @SerializedName("isHedging")
    private val isHedging: Boolean,

    @SerializedName("portfolioAssetSets")
    private val portfolioAssetSets: List<Any>,

    @SerializedName("portfolioAssetClasses")
    private val portfolioAssetClasses: List<Any>,

    @SerializedName("portfolioHoldings")
    val portfolioHoldings: List<Holding>?,

    @SerializedName("historicValues")
    private val historicValues: List<Any>,

    @SerializedName("calendarYearReturns")
    private val calendarYearReturns: List<Any>,

    @SerializedName("stdDeviation")
    private val stdDeviation: Double,

    @SerializedName("annualizedReturn")
    private val annualizedReturn: Double,

    @SerializedName("cumulativeReturn")
    private val cumulativeReturn: Double,

    @SerializedName("bestYearReturn")
    val bestYearReturn: Double,

    @SerializedName("worstYearReturn")
    val worstYearReturn: Double,

    @SerializedName("averageReturn")
    val averageReturn: Double,

    @SerializedName("bestYearYR")
    val bestYearYr: String,

    @SerializedName("worstYearYR")
    val worstYearYr: String,

    @SerializedName("startYearYR")
    val startYearYr: String,

    @SerializedName("endYearYR")
    val endYearYr: String
)
