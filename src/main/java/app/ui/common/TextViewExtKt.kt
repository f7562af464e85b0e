/*
 * Adds TextView helpers that set text together with a start-side compound drawable and an optional
 * tint taken from a color resource.
 */
package app.ui.common

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat

import app.format.setFormattedText
import app.format.setTextOrHide
import app.message.MessageWithDrawableStart as DrawableMessage

fun TextView.setFormattedTextWithDrawable(
    @StringRes stringId: Int, @DrawableRes leftDrawable: Int, @ColorRes tintColorRes: Int, vararg arguments: Any
) {
    setFormattedText(stringId, arrayOf<Any?>(*arguments))
    // Puts the drawable on the left at its intrinsic size and clears the other three sides.
    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0)
    applyDrawableTint(tintColorRes)
}

fun TextView.setMessageWithDrawableStart(messageWithDrawableStart: DrawableMessage) {
    setTextOrHide(messageWithDrawableStart.stringId)
    // The icon and tint are applied only if setTextOrHide left the view visible, so a hidden view
    // keeps its previous drawables.
    if (visibility == View.VISIBLE) {
        setCompoundDrawablesWithIntrinsicBounds(messageWithDrawableStart.iconId, 0, 0, 0)
        applyDrawableTint(messageWithDrawableStart.iconTintColor)
    }
}

// A resource id of 0 leaves the drawable tint unchanged.
private fun TextView.applyDrawableTint(@ColorRes tintColorRes: Int) {
    if (tintColorRes != 0) {
        TextViewCompat.setCompoundDrawableTintList(
            this,
            context.getColorStateList(tintColorRes)
        )
    }
}
