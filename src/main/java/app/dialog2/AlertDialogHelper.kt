package app.dialog2

/**
 * Defaulted forms of [LoadingView.showDialog] for Kotlin callers: the interface is declared in Java
 * and cannot carry default arguments (Java callers use LoadingView.DialogDefaults instead).
 */
class AlertDialogHelper private constructor() {

    companion object {
        /**
         * Shows a dialog through the view's own showDialog; arguments left out take the same
         * defaults as LoadingView.DialogDefaults (null texts and actions, not cancelable).
         */
        fun LoadingView.showDialog(
            title: CharSequence? = null,
            message: CharSequence? = null,
            positiveButtonText: CharSequence? = null,
            negativeButtonText: CharSequence? = null,
            cancelable: Boolean = false,
            onPositiveButtonClick: (() -> Unit)? = null,
            onNegativeButtonClick: (() -> Unit)? = null,
        ) = showDialog(
            title, message, positiveButtonText, negativeButtonText, cancelable,
            onPositiveButtonClick, onNegativeButtonClick, null, null
        )
    }
}
