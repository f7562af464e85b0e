/*
 * Resolves every TransactionType label to text, in declaration order.
 */
package app.wealth.model

import android.content.res.Resources

fun Resources.labels() = TransactionType.values().map { getString(it.labelResource) }
