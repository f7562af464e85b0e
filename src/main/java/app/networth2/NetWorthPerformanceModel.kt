/*
 * One month-and-year point of net worth, asset and liability floats, each with formatted text,
 * liabilities having two.
 */
package app.networth2

data class NetWorthPerformanceModel(
    val month : Int,
    val year : Int,
    val netWorth: Float,
    val netWorthFormatted: String,
    val assets : Float,
    val assetsFormatted : String,
    val liabilities : Float,
    val liabilitiesFormatted: String,
    val liabilitiesFormattedNegative : String,
)
