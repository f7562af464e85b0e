package navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.assets.NavigationHelper
import app.assets.findFragmentById
import app.assets.findToolbar
import app.assets.hideProgressBar
import app.assets.popBackStackNow
import app.assets.setBackNavigationOnClick
import app.assets.setCloseNavigation
import app.assets.showDialog
import app.assets.showProgressBarAsync

/**
 * The screen navigation of an activity that hosts its screens as fragments in its container
 * (R.id.container) under a toolbar (R.id.toolbar); built on app.assets' navigation helpers.
 */

/** Puts [fragment] in the container, on the back stack or not. */
fun FragmentActivity.showFragment(fragment: Fragment, addToBackStack: Boolean) =
    NavigationHelper.showFragment(this, fragment, addToBackStack)

/** Puts [fragment] in [container] (default: the activity's container). */
fun FragmentActivity.replaceFragment(fragment: Fragment, addToBackStack: Boolean, container: View? = null) =
    NavigationHelper.replaceFragment(this, fragment, addToBackStack, container)

/** The fragment shown in the container [containerId]. */
fun FragmentActivity.getForegroundFragment(@IdRes containerId: Int): Fragment? = findFragmentById(containerId)

/** Goes back one screen, at once (the caller counts the back stack after it). */
fun FragmentActivity.popFragment() = popBackStackNow()

fun FragmentActivity.setToolbarTitle(@StringRes titleRes: Int) = setTitle(titleRes)

fun FragmentActivity.showLoadingIndicator() = showProgressBarAsync()

fun FragmentActivity.hideLoadingIndicator() = hideProgressBar()

fun FragmentActivity.dialPhoneNumber(phoneNumber: String?) = NavigationHelper.dialPhoneNumber(this, phoneNumber)

fun FragmentActivity.showAlertDialog(
    title: CharSequence?,
    message: CharSequence?,
    positiveButtonText: CharSequence? = null,
    negativeButtonText: CharSequence? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
) = showDialog(
    title, message, positiveButtonText, negativeButtonText,
    positiveButtonCallback = positiveAction, negativeButtonCallback = negativeAction
)

/** Makes the layout's toolbar the action bar. */
fun AppCompatActivity.setupToolbar() {
    findToolbar()?.let { setSupportActionBar(it) }
}

/** The toolbar's navigation (up) button goes back: it pops a screen, or leaves the activity. */
fun AppCompatActivity.bindNavigation() {
    setupToolbar()
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    findToolbar()?.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
}

/** Once the drawer is locked, the toolbar's navigation icon is a back arrow that goes back. */
fun AppCompatActivity.setupToolbarNavigation() = bindNavigation()

/** The fragment shown in the activity's container. */
fun FragmentActivity.findCurrentFragment(): Fragment? = findFragmentById()

/** The toolbar shows a back arrow that goes back. */
fun Fragment.updateForDebitCardBackAction() = activity.setBackNavigationOnClick()

/** The toolbar shows a close ("X") icon that goes back. */
fun Fragment.updateForClose() = activity.setCloseNavigation()
