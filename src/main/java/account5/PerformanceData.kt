/*
 * One float value with id, label and preformatted text.
 */
package account5

data class PerformanceData(
    val id: Int,
    val label: String,
    val value: Float,
    val formattedValue: String
)
