package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dralevan.model.DialogDataModel

/**
 * Style, icon and colour default to 0; how DialogDataModel treats 0 is up to that class. With
 * setCancelable false, the dialog must be closed through its buttons.
 */
fun Fragment?.showAlertDialog(
    titleRes: Int,
    messageRes: Int,
    dialogStyleRes: Int = 0,
    iconRes: Int = 0,
    colorRes: Int = 0,
    setCancelable: Boolean = false,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // A null fragment, or one not attached to a context, shows nothing and returns quietly.
    val mContext = this?.context ?: return
    val title = mContext.getString(titleRes)
    val message = mContext.getString(messageRes)

    val data = DialogDataModel(
        title = title, message = message, colorStyleRes = colorRes,
        iconRes = iconRes, cancellable = setCancelable
    )
    data.createAlertDialog(
        mContext,
        dialogStyleRes,
        positiveCallback = onPositive,
        negativeCallback = onNegative
    ).show()
}

/**
 * Same as showAlertDialog, but it takes ready strings instead of resource ids.
 */
fun Fragment?.showAlertDialogWithText(
    titleString: String,
    bodyString: String,
    dialogStyleRes: Int = 0,
    iconRes: Int = 0,
    colorRes: Int = 0,
    setCancelable: Boolean = false,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // Returns without a dialog when the fragment is null or detached.
    val mContext = this?.context ?: return
    val data = DialogDataModel(
        title = titleString, message = bodyString, colorStyleRes = colorRes,
        iconRes = iconRes, cancellable = setCancelable
    )
    data.createAlertDialog(
        mContext,
        dialogStyleRes,
        positiveCallback = onPositive,
        negativeCallback = onNegative
    ).show()
}

/**
 * Strings are read from baseContext, but the dialog is built on the activity itself so that it
 * gets the activity's window and theme.
 */
fun FragmentActivity?.showAlertDialogFromActivity(
    titleRes: Int,
    messageRes: Int,
    dialogStyleRes: Int = 0,
    iconRes: Int = 0,
    colorRes: Int = 0,
    setCancelable: Boolean = false,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // A null activity, or a null baseContext, means no dialog is shown.
    val activity = this ?: return
    val context = activity.baseContext ?: return

    val title = context.getString(titleRes)
    val message = context.getString(messageRes)

    val data = DialogDataModel(
        title = title, message = message, colorStyleRes = colorRes,
        iconRes = iconRes, cancellable = setCancelable
    )
    data.createAlertDialog(
        activity,
        dialogStyleRes,
        positiveCallback = onPositive,
        negativeCallback = onNegative
    ).show()
}
