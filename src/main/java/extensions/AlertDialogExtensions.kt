package extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Shows an alert with a title and a body (string resources) and up to two buttons; the positive
 * button runs [onPositiveClick], either button closes the alert.
 */
fun FragmentActivity.showAlertDialog(
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    @StringRes positiveButtonRes: Int? = null,
    @StringRes negativeButtonRes: Int? = null,
    onPositiveClick: (() -> Unit)? = null,
) {
    val builder = AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setMessage(bodyRes)
    positiveButtonRes?.let { builder.setPositiveButton(it) { _, _ -> onPositiveClick?.invoke() } }
    negativeButtonRes?.let { builder.setNegativeButton(it, null) }
    builder.show()
}
