package helpers

import androidx.fragment.app.FragmentActivity
import app.assets.DialogUtils
import app.assets.hideProgressBar
import app.assets.showProgressBarAsync

/** Shows the screen's loading indicator. */
fun FragmentActivity.showProgress() = showProgressBarAsync()

fun FragmentActivity.hideProgress() = hideProgressBar()

/** An error alert with an OK button; closing it runs onCancelled. */
fun FragmentActivity.showAlertDialog(title: String, message: String, onCancelled: () -> Unit) =
    DialogUtils.showAlertDialog(this, title, message, onPositiveButtonClick = onCancelled)
