/*
 * Builds and shows an AlertDialog on an Activity, with optional positive, negative and neutral
 * buttons. Each button's click runs the matching optional callback, and each button's text can be
 * recolored once the dialog is shown. A null activity shows nothing.
 */
package app.assets

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import com.dralevan.feature.R

/**
 * DialogUtils provides common dialog functionality.
 *
 */
object DialogUtils {

    fun showAlertDialog(
        activity: Activity?, title: CharSequence? = null, message: CharSequence?,
        positiveButtonText: CharSequence? = null, negativeButtonText: CharSequence? = null,
        neutralButtonText: CharSequence? = null, cancelable: Boolean = false, onPositiveButtonClick: (() -> Unit)? =
            null, onNegativeButtonClick: (() -> Unit)? = null, onNeutralButtonClick: (() -> Unit)? = null, @ColorInt
        positiveButtonTextColor: Int? = null,
        @ColorInt negativeButtonTextColor: Int? = null,
        @ColorInt neutralButtonTextColor: Int? = null
    ) {
        activity?.let {
            // The positive button always gets a label, falling back to the R.string.ok text. The
            // negative and neutral buttons get their given label, and AlertDialog leaves a button
            // hidden when its label is null.
            AlertDialog.Builder(it).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveButtonText ?: it.getString(R.string.ok)) { _, _ ->
                    onPositiveButtonClick?.invoke()
                }.setNegativeButton(negativeButtonText) { _, _ ->
                    onNegativeButtonClick?.invoke()
                }.setNeutralButton(neutralButtonText) { _, _ ->
                    onNeutralButtonClick?.invoke()
                }.show().apply {
                    // Colors are set in apply on the dialog returned by show(), because getButton
                    // only returns the buttons once the dialog has been created. A null color
                    // keeps the theme's text color for that button.
                    positiveButtonTextColor?.let {
                        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(it)
                    }
                    negativeButtonTextColor?.let {
                        getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(it)
                    }
                    neutralButtonTextColor?.let {
                        getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(it)
                    }
                }
        }
    }

}
