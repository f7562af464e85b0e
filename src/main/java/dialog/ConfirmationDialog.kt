package dialog

import app.dialog2.LoadingView

/**
 * Two-button confirmation dialog, shown through the screen's own [LoadingView.showDialog].
 */
class ConfirmationDialog private constructor() {

    companion object {
        /**
         * Shows title and description with a positive and a negative action; each click runs its
         * callback. The dialog is not cancelable, so one of the two actions must be chosen.
         */
        fun LoadingView.showDialog(
            title: CharSequence?,
            description: CharSequence?,
            positiveActionText: CharSequence?,
            negativeActionText: CharSequence?,
            positiveClick: (() -> Unit)? = null,
            negativeClick: (() -> Unit)? = null,
        ) = showDialog(
            title, description, positiveActionText, negativeActionText, false,
            positiveClick, negativeClick, null, null
        )
    }
}
