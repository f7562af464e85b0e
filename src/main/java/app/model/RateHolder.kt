/*
 * Holds a data string with two rate values, both kept as text rather than numbers.
 */
package app.model

class RateHolder(
    val data: String,
    val twoDigitRate: String,
    val fiveDigitRate: String)
    : AccountRow()
