package app.quotes

import app.home.BasePortfolioPresenter

open class ChartRequestBase : BasePortfolioPresenter() {

    private val source = "WSODIssue"
    private val realTimeKey = "RealTime"

    protected fun getRealTimeKey() = realTimeKey

    protected fun getSource() = source

    /**
     * Splits on "|" into entries and each entry on "," into key and value; entries without exactly
     * two parts are skipped, a later duplicate key overwrites an earlier one, and null or empty
     * input gives an empty map. Example: "a,1|b|c,2" gives {a=1, c=2}.
     */
    fun parseColorMap(colorString: String?): Map<String, String> {
        val colorMap = HashMap<String, String>()
        if (!colorString.isNullOrEmpty()) {
            val indicators = colorString.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (indicator in indicators) {
                val value = indicator.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (value.size == 2) {
                    colorMap[value[0]] = value[1]
                }
            }
        }
        return colorMap
    }

    /**
     * Frequency 1 gives "5", 2 gives "10", 3 to 7 give "30", and anything else, including zero or
     * negatives, gives "1".
     */
    fun getBarInterval(frequency: Int): String {
        return when(frequency) {
            1 -> "5"
            2 -> "10"
            in 3..7 -> "30"
            else -> "1"
        }
    }

    /**
     * Checks run from largest to smallest, so 36500 or more is "Month", 366 to 36499 "Week", 7 or
     * less (zero and negatives too) "Minute", and 8 to 365 "Day".
     */
    fun getRangeUnit(frequency: Int): String {
        return when {
            frequency >= 36500 -> {
                "Month"
            }
            frequency > 365 -> {
                "Week"
            }
            frequency <= 7 -> {
                "Minute"
            }
            else -> "Day"
        }
    }

}
