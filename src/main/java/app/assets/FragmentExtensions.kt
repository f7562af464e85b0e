package app.assets

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * These extensions pass the possibly null host activity straight through; only addFragment
 * requires an attached activity and throws when detached.
 */
fun Fragment.hideKeyboard(view: View) {
    FragmentUtils.hideKeyboard(activity, view)
}

fun Fragment.addFragment(fragment: Fragment, addToBackStack: Boolean) {
    FragmentUtils.addFragment(requireActivity(), fragment, addToBackStack)
}

fun Fragment.showToast(resId: Int) {
    FragmentUtils.showToast(activity, resId)
}

fun Fragment.showToastLong(resId: Int) {
    FragmentUtils.showToastLong(activity, resId)
}

fun Fragment.showToast(message: CharSequence?) {
    FragmentUtils.showToast(activity, message)
}

fun Fragment.dismissDialog() {
    FragmentUtils.dismissDialog(activity)
}

fun Fragment.clearFocus() {
    FragmentUtils.clearFocus(activity)
}

/**
 * Both arguments are optional, so a bare call passes show = false and no callback.
 */
fun Fragment.showWithCallback(show: Boolean = false, callback: (() -> Unit)? = null) {
    FragmentUtils.showWithCallback(activity, show, callback)
}

fun Fragment.setLoading(loading: Boolean = false) {
    FragmentUtils.setLoading(activity, loading)
}


fun Fragment.setStatusText(@StringRes resId: Int) {
    FragmentUtils.setStatusText(activity, resId)
}

/**
 * What the fragment extensions above do for the fragment's activity; each call does nothing when
 * the activity is null.
 */
object FragmentUtils {

    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity?, view: View?) = activity.hideKeyboard(view)

    @JvmStatic
    fun addFragment(activity: FragmentActivity?, fragment: Fragment, addToBackStack: Boolean) =
        activity.addFragment(fragment, addToBackStack)

    @JvmStatic
    fun showToast(activity: FragmentActivity?, @StringRes resId: Int) {
        activity?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToastLong(activity: FragmentActivity?, @StringRes resId: Int) {
        activity?.let { Toast.makeText(it, resId, Toast.LENGTH_LONG).show() }
    }

    @JvmStatic
    fun showToast(activity: FragmentActivity?, message: CharSequence?) {
        // A screen with no title (null or empty) shows no toast: a toast must hold a text.
        if (!message.isNullOrEmpty()) activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** Closes the dialogs (dialog fragments) still open in the activity. */
    @JvmStatic
    fun dismissDialog(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()
            ?.forEach { it.dismissAllowingStateLoss() }
    }

    /** Takes the focus off the focused view. */
    @JvmStatic
    fun clearFocus(activity: FragmentActivity?) {
        activity?.currentFocus?.clearFocus()
    }

    /** Shows or hides the activity's progress bar, then runs the callback. */
    @JvmStatic
    fun showWithCallback(activity: FragmentActivity?, show: Boolean, callback: (() -> Unit)?) {
        setLoading(activity, show)
        callback?.invoke()
    }

    /** Shows or hides the activity's progress bar. */
    @JvmStatic
    fun setLoading(activity: FragmentActivity?, loading: Boolean) {
        if (loading) activity.showProgressBarAsync() else activity.hideProgressBar()
    }

    /** Puts the text in the activity's action bar title. */
    @JvmStatic
    fun setStatusText(activity: FragmentActivity?, @StringRes resId: Int) = activity.setActionBarTitleRes(resId)

    /** Sets the activity up for a plain screen: the standard action bar (see resetActionBar). */
    @JvmStatic
    fun configureActivity(activity: FragmentActivity?) = activity.resetActionBar()

    /** Shows or hides the activity's view of the given id (a progress bar). */
    @JvmStatic
    fun showOrHideProgressBar(activity: FragmentActivity?, @IdRes progressBar: Int, show: Boolean) {
        activity?.findViewById<View>(progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Redraws the view. */
    @JvmStatic
    fun refreshView(activity: FragmentActivity?, view: View?) {
        if (activity != null) view?.invalidate()
    }
}
