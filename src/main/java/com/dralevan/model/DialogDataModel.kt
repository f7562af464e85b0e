/*
 * Describes an alert dialog's title, message and up to three buttons, and builds an AppCompat
 * AlertDialog from them. createAlertDialog always adds a positive button and adds the negative and
 * neutral buttons only when their label getters return non-null. Each getter prefers a non-zero
 * string resource id when a context is given, and otherwise falls back to the plain label string.
 */
package com.dralevan.model

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog

@Keep
data class DialogDataModel(
    var dialogTitle: String?,
    var dialogBody: String?,
    val dialogNegativeActionLabel: String? = null,
    val dialogNegativeActionLabelId: Int = 0,
    val dialogNegativeActionId: String? = null,
    val dialogPositiveActionLabel: String? = null,
    val dialogPositiveActionLabelId: Int = 0,
    val dialogPositiveActionId: String? = null,
    val dailogNeutralActionLabel: String? = null,
    val dailogNeutralActionLabelId: Int = 0,
    val dailogNeutralActionId: String? = null,
    val isErrorDialog: Boolean = false,
    val willShowNegativeActionIfError: Boolean = false
) {

    companion object {
        const val DIALOG_NEGATIVE_LABEL_DEFAULT = "Cancel"
        const val DIALOG_POSITIVE_LABEL_DEFAULT = "OK"
    }

    /**
     * Passes theme 0, so the builder is made without an explicit theme.
     */
    fun createAlertDialog(
        context: Context,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        neutralAction: (() -> Unit)? = null
    ): AlertDialog =
        createAlertDialog(context, 0, positiveAction, negativeAction, neutralAction)

    fun createAlertDialog(
        context: Context,
        themeResId: Int = 0,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        neutralAction: (() -> Unit)? = null
    ): AlertDialog {
        // A themeResId of 0 means no theme was asked for.
        val builder : AlertDialog.Builder = if (themeResId != 0) {
            AlertDialog.Builder(context, themeResId)
        } else {
            AlertDialog.Builder(context)
        }

        // The positive button always appears because its label never resolves to null.
        builder.setTitle(dialogTitle)
            .setMessage(dialogBody)
            .setPositiveButton(getPositiveActionLabel(context)) { _, _ ->
                positiveAction?.invoke()
            }

        // A null label means no negative button at all, for example on an error dialog that does
        // not opt in.
        getNegativeActionLabel(context)?.let {
            builder.setNegativeButton(it) {_, _ ->
                negativeAction?.invoke()
            }
        }

        // The neutral button appears only if a resource id with a context or a label string was
        // given.
        getNeutralActionLabel(context)?.let {
            builder.setNeutralButton(it) { _, _ ->
                neutralAction?.invoke()
            }
        }

        return builder.create()
    }

    fun getPositiveActionLabel(context: Context?): String {
        // With id 0 and a null label, this returns "OK".
        val label = if (dialogPositiveActionLabelId != 0 && context != null) {
            context.getString(dialogPositiveActionLabelId)
        } else {
            dialogPositiveActionLabel ?: DIALOG_POSITIVE_LABEL_DEFAULT
        }

        return label
    }

    fun getNeutralActionLabel(context: Context?): String? {
        val label = if (dailogNeutralActionLabelId != 0 && context != null) {
            context.getString(dailogNeutralActionLabelId)
        } else {
            // With no label string this yields null, so there is no neutral default.
            dailogNeutralActionLabel ?: null
        }

        return label
    }

    /**
     * When isErrorDialog is true, this returns null unless willShowNegativeActionIfError is also
     * true.
     */
    fun getNegativeActionLabel(context: Context?): String? {
        val label =
            if (isErrorDialog && !willShowNegativeActionIfError) {
                //hide negative button
                null
            } else {
                if (dialogNegativeActionLabelId != 0 && context != null) {
                    //load from res id
                    context.getString(dialogNegativeActionLabelId)
                } else {
                    //use original string with fallback to default if needed
                    dialogNegativeActionLabel ?: DIALOG_NEGATIVE_LABEL_DEFAULT
                }
            }

        return label
    }
}
