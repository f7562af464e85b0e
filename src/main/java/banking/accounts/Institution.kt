/*
 * Parcelable display data for a linked institution: name, status, pluralised account count, icon
 * and tint, optional connection id and problem flag.
 */
package banking.accounts

import android.os.Parcelable
import app.ui.common.PluralStringWrapper
import kotlinx.parcelize.Parcelize

@Parcelize
data class Institution(
    val status: String,
    val institutionName: String,
    val accountCounts: PluralStringWrapper,
    val drawableTintColorId: Int,
    val shouldTint: Boolean,
    val drawableId: Int,
    val connectionId: String?,
    val hasConnectionProblem: Boolean
) : Parcelable
