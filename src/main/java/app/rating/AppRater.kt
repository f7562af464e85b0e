/*
 * Shows a confirm dialog asking the user to rate the app and, on the positive button, opens the
 * app's store listing. The AppController supplies the current activity, app name and package name,
 * and the UserStatus flag picks between a web store link and Google Play, whose intents come from
 * buildViewIntent with the shared flags from getIntentFlags.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.user.UserStatus
import com.dralevan.MobileBanking.AppController
import com.dralevan.feature.surveys.R
import dialogs.showConfirmDialog
import javax.inject.Inject

/**
 * This is a simple helper class that will handle rating the app.
 */
class AppRater @Inject constructor(
    private val utilities: UserStatus,
    private val appInteractor: AppController
) {

    /**
     * Displays the associated prompt asking the user to rate the app in the respective app store.
     */
    fun showRatingDialog() {
        val activity = appInteractor.currentActivity

        // The dialog helper and getString run on this activity, so a null current activity, or one
        // that is not a FragmentActivity, ends the call with no dialog.
        if (activity !is FragmentActivity) {
            return
        }

        val title = activity.getString(R.string.app_rating_title, appInteractor.appName)
        val message = activity.getString(R.string.app_rating_message)
        val positiveBtnText = activity.getString(R.string.app_rate)
        val negativeBtnText = activity.getString(R.string.no_thanks)

        activity.showConfirmDialog(
                title,
                message,
                positiveBtnText,
                negativeBtnText,
                onPositiveClick = {
                    if (utilities.isEnabled()) {
                        // When isEnabled is true, the store web link carrying the package name as
                        // its p parameter is opened instead of Google Play.
                        val amazonUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=${appInteractor.getAppPackageName()}")

                        val intent = Intent(Intent.ACTION_VIEW, amazonUri)
                        intent.addFlags(getIntentFlags())

                        // Started only when some installed activity resolves the intent; otherwise
                        // the tap does nothing.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    } else {
                        // The market scheme is started with no resolve check, so a device without
                        // a handler throws ActivityNotFoundException and control falls to the
                        // https Play page, which starts only if something resolves it.
                        try {
                            val intent = buildViewIntent("market://details")
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            val intent = buildViewIntent("https://play.google.com/store/apps/details")
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
        )
    }

    /**
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET is deprecated in the platform, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun getIntentFlags(): Int {
        return Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
    }

    /**
     * @param linkPrefix the base of the URI to use
     *
     * @return an Intent which will display the associated application in the respective store
     */
    private fun buildViewIntent(linkPrefix: String): Intent {
        val url = String.format("%s?id=%s", linkPrefix, appInteractor.getAppPackageName())
        val newUri = Uri.parse(url)
        val viewIntent = Intent(Intent.ACTION_VIEW, newUri)
        viewIntent.addFlags(getIntentFlags())

        return viewIntent
    }
}
