/*
 * Gives the note text for a chosen benchmark and lists benchmark labels in declaration order. That
 * order matches each value, so list position 2 is T_BILL_INDEX.
 */
package app.wealth.model

import android.content.res.Resources
import com.dralevan.wealth.R

object PerformanceNotes {

fun performanceNote(resources: Resources, performanceBenchmark: PerformanceBenchmark): String {
    // NONE has no note and yields an empty string.
    return when (performanceBenchmark) {
        PerformanceBenchmark.S_AND_P_500 -> resources.getString(R.string.performance_snp_note)
        PerformanceBenchmark.T_BILL_INDEX -> resources.getString(R.string.performance_tbill_note)
        PerformanceBenchmark.EAFE -> resources.getString(R.string.performance_eafe_note)
        else -> ""
    }
}

fun benchmarkLabels(resources: Resources): List<String> {
    return PerformanceBenchmark.values().map { resources.getString(it.labelResource) }
}
}
