/*
 * Lists ChartDataType labels in declaration order, so list position equals index.
 */
package app.wealth.model

import android.content.res.Resources

fun chartDataTypeLabels(resources: Resources): List<String> {
    return ChartDataType.values().map { resources.getString(it.labelResource) }
}
