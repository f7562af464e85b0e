package app.util

/**
 * The frequency of a chart request (app/quotes/LiteChartPresenter): a chart range is named by its
 * length in days ("1", "5", "30", "182", "365", "1095", "36500"), which the request's bar interval
 * and range unit are chosen from.
 */
object ChartFrequencyUtil {
    fun getFrequency(frequencyName: String): Int = frequencyName.trim().toInt()
}
