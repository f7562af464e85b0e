/*
 * Gson request body carrying strategy ids and a number of years.
 */
package app.invest.history

import com.google.gson.annotations.SerializedName

data class HistoryBody(
    @SerializedName("strategies")
    private val strategies: List<Int>,

    @SerializedName("numYears")
    private val numYears: Int
)
