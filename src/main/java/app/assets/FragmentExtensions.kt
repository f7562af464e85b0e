package app.assets

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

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
