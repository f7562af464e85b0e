package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user to confirm: a title, a message and two buttons; the positive button runs
 * [onPositiveClick], the negative one only closes the dialog (AppRater's rating prompt).
 */
fun FragmentActivity.showConfirmDialog(
    title: CharSequence,
    message: CharSequence,
    positiveButtonText: CharSequence,
    negativeButtonText: CharSequence,
    onPositiveClick: () -> Unit
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
        .setNegativeButton(negativeButtonText, null)
        .show()
}
