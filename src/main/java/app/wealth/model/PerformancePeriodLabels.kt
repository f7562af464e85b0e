/*
 * Lists period labels in declaration order, so list position equals actualIndex.
 */
package app.wealth.model

import android.content.res.Resources

fun performancePeriodLabels(resources: Resources): List<String> {
    return PerformancePeriod.values().map { resources.getString(it.labelResource) }
}
