/*
 * Carries one recommended portfolio decoded by Gson, with its name, tier, model id and risk score;
 * unlike its neighbours it is not Parcelable.
 */
package app.portfolio.model

import app.portfolio.tier.PortfolioTier

import com.google.gson.annotations.SerializedName

data class PortfolioRecommendation(
    @SerializedName("portfolioName") val portfolioName: String,
    @SerializedName("portfolioTier") val portfolioTier: PortfolioTier,
    @SerializedName("modelId") val modelId: Int,
    @SerializedName("riskScore") val riskScore: Double
)
