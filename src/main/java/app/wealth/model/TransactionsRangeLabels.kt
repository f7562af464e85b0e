package app.wealth.model

import android.content.res.Resources

/**
 * Lists range labels in declaration order, so list position equals value.
 */
fun transactionsRangeLabels(resources: Resources): List<String> {
    return TransactionsRange.values().map { resources.getString(it.labelResource) }
}
