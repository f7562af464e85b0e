/*
 * Sends a fragment into bucket setup. It either goes straight to onboarding or first shows a
 * dialog that offers a two-bucket path (settings) or a multiple-bucket path (onboarding). When the
 * dialog is used, the user's choice is recorded as an analytics click, but only if a page name was
 * passed in.
 */
package savings.detail

import app.assets.DialogUtils
import app.navigation.SavingsNavigator
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment

/**
 * When showChooser is false this goes to the same onboarding screen as the multiple-bucket choice.
 * The default empty page name means no click event is recorded later.
 */
fun <T : BaseVelreRioFragment> T.navigateToBucketsOrChooser(
    showChooser: Boolean,
    navigator: SavingsNavigator,
    pageNameParamForAnalytics: String = ""
) {
    if (showChooser) {
        showBucketMethodDialog(this, navigator, pageNameParamForAnalytics)
    } else {
        navigator.goToOnboarding(this, this.savingsAccountArg)
    }
}

private fun BaseVelreRioFragment.openMultipleBuckets(navigator: SavingsNavigator) {
    navigator.goToOnboarding(this, this.savingsAccountArg)
}

private fun BaseVelreRioFragment.openTwoBuckets(navigator: SavingsNavigator) {
    // The two-bucket path opens settings, not onboarding.
    navigator.goToSettings(this, this.savingsAccountArg)
}

internal fun AnalyticsTracker.trackSavingsClick(pageName: String, clickName: String): Unit {
    // An empty page name turns tracking off, so callers that skip the parameter send no click
    // event.
    if (pageName.isNotEmpty()) {
        trackClick("Savings Toolkit", pageName, clickName = clickName)
    }
}

// Lets the user choose between two-bucket and multiple-bucket distribution
private fun showBucketMethodDialog(
    fragment: BaseVelreRioFragment,
    navigator: SavingsNavigator,
    pageName: String
) {
    // The first callback belongs to the two-bucket button and the second to the multiple-bucket
    // button. Cancel has no handler. Each callback navigates before it tracks.
    DialogUtils.showAlertDialog(
        fragment.requireActivity(),
        fragment.getString(R.string.bucket_distribution_alert_title),
        fragment.getString(R.string.select_your_bucket_distribution_method),
        fragment.getString(R.string.choose_two_bucket),
        fragment.getString(R.string.choose_multiple_bucket),
        fragment.getString(R.string.cancel),
        false,
        {
            fragment.openTwoBuckets(navigator)
            AnalyticsTracker.getInstance().trackSavingsClick(pageName, "Choose Two Buckets")
        },
        {
            fragment.openMultipleBuckets(navigator)
            AnalyticsTracker.getInstance().trackSavingsClick(pageName, "Choose Multiple Buckets")
        }
    )
}
