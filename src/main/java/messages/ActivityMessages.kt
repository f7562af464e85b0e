package messages

import androidx.fragment.app.FragmentActivity
import app.assets.DialogUtils

/** Shows a message (e.g. a service error) in a dialog with an OK button. */
fun FragmentActivity.showMessage(title: String? = null, message: String?) =
    DialogUtils.showAlertDialog(this, title, message)
