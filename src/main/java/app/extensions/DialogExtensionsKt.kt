package app.extensions

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dralevan.model.DialogDataModel

/**
 * Style, icon and colour default to 0, which leaves that one unset. With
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
        dialogTitle = title, dialogBody = message
    )
    // The colour style wraps the context as a theme overlay; icon and cancelable are set on the built dialog.
    data.createAlertDialog(
        if (colorRes != 0) ContextThemeWrapper(mContext, colorRes) else mContext,
        dialogStyleRes,
        positiveAction = onPositive,
        negativeAction = onNegative
    ).apply {
        if (iconRes != 0) this.setIcon(iconRes)
        this.setCancelable(setCancelable)
    }.show()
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
        dialogTitle = titleString, dialogBody = bodyString
    )
    // The colour style wraps the context as a theme overlay; icon and cancelable are set on the built dialog.
    data.createAlertDialog(
        if (colorRes != 0) ContextThemeWrapper(mContext, colorRes) else mContext,
        dialogStyleRes,
        positiveAction = onPositive,
        negativeAction = onNegative
    ).apply {
        if (iconRes != 0) this.setIcon(iconRes)
        this.setCancelable(setCancelable)
    }.show()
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
        dialogTitle = title, dialogBody = message
    )
    // The colour style wraps the context as a theme overlay; icon and cancelable are set on the built dialog.
    data.createAlertDialog(
        if (colorRes != 0) ContextThemeWrapper(activity, colorRes) else activity,
        dialogStyleRes,
        positiveAction = onPositive,
        negativeAction = onNegative
    ).apply {
        if (iconRes != 0) this.setIcon(iconRes)
        this.setCancelable(setCancelable)
    }.show()
}

/**
 * The plain form with the fragment first and button titles: a title of 0 leaves that button's
 * default label. A null or detached fragment shows nothing.
 */
fun showAlertDialog(
    fragment: Fragment?,
    titleRes: Int,
    messageRes: Int,
    positiveBtnTitle: Int = 0,
    negativeBtnTitle: Int = 0,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = false
) {
    val mContext = fragment?.context ?: return
    showAlertDialogWithText(
        fragment, mContext.getString(titleRes), mContext.getString(messageRes), positiveBtnTitle,
        negativeBtnTitle, positiveAction, negativeAction, cancelable
    )
}

/**
 * Same as the plain showAlertDialog, but it takes ready strings instead of resource ids.
 */
fun showAlertDialogWithText(
    fragment: Fragment?,
    title: String,
    message: String,
    positiveBtnTitle: Int = 0,
    negativeBtnTitle: Int = 0,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = false
) {
    val mContext = fragment?.context ?: return
    val data = DialogDataModel(
        dialogTitle = title, dialogBody = message,
        dialogNegativeActionLabelId = negativeBtnTitle,
        dialogPositiveActionLabelId = positiveBtnTitle
    )
    data.createAlertDialog(mContext, 0, positiveAction, negativeAction).apply {
        this.setCancelable(cancelable)
    }.show()
}
