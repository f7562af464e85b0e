/*
 * Shows wealth error dialogs from an activity that must be a WealthActivity, since each function
 * casts its receiver. showErrorState picks the page dialog for critical failures and the generic
 * dialog otherwise. Both dialogs put the action bar subtitle into their text, and the page
 * dialog's button navigates through WealthNavigationViewModel.
 */
package app.wealth.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.assets.DialogUtils
import app.networth3.WealthNavigationViewModel
import app.result.Failure
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.activity.WealthActivity

/**
 * Returns null when there is no support action bar, and String.format then writes that as "null".
 */
private fun getActionBarSubtitle(activity: WealthActivity) = activity.supportActionBar?.subtitle

/**
 * @param toSnapshot - whether to take the user to "Snapshot" or "Wealth Overview"
 * */
fun FragmentActivity.showPageErrorDialog(toSnapshot: Boolean) {
    val context = this as WealthActivity
    // The view model is scoped to the activity, so navigation requests reach the instance shared
    // at activity scope.
    val navigationViewModel = ViewModelProvider(context).get(WealthNavigationViewModel::class.java)
    val title = String.format(this.getString(R.string.we_can_not_show_page_error_message), getActionBarSubtitle(context))
    // toSnapshot picks the place named in the message, the button text and the navigation target;
    // true leads to openInvestHome.
    val message = String.format(this.getString(R.string.we_take_you_to_snapshot), if (toSnapshot) getString(R.string.snapshot) else getString(R.string.wealth_overview))
    DialogUtils.showAlertDialog(
        activity = this,
        title = title,
        message = message,
        positiveButtonText = getString(if (toSnapshot) R.string.go_to_snapshot else R.string.go_to_wealth_overview),
        onPositiveButtonClick = {
            if (toSnapshot) navigationViewModel.openInvestHome() else navigationViewModel.openWealthOverview()
        }
    )
}

fun FragmentActivity.showGenericErrorDialog() {
    val context = this as WealthActivity
    val title = getString(R.string.generic_error_title)
    val message = String.format(getString(R.string.wealth_generic_error_message), getActionBarSubtitle(context))
    DialogUtils.showAlertDialog(this, title, message)
}

/**
 * @param errorState: Failure
 * @param toSnapshot: whether to take the user to "Snapshot" or "Wealth Overview"
 * */
fun FragmentActivity.showErrorState(errorState: Failure<*>, toSnapshot: Boolean = true) {
    if (errorState.critical) showPageErrorDialog(toSnapshot) else showGenericErrorDialog()
}
