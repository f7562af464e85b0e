/*
 * Summary stats for one stream. In empty, the extreme min and max are replaced by the first
 * sample.
 */
package app.callback

data class VitalInfo(
    val sampleCount: Int,
    val minValue: Double,
    val maxValue: Double,
    val meanValue: Double,
) {
    companion object {
        val empty = VitalInfo(0, Double.MAX_VALUE, -Double.MAX_VALUE, 0.0)
    }
}
