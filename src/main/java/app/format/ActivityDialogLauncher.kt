/*
 * Launches a deep-link flow for the activity: a UI controller wraps the activity and listener, and
 * a result handler holds the activity only weakly, with an error display sharing the same finish
 * flag.
 */
package app.format

import androidx.appcompat.app.AppCompatActivity
import app.shortcut.deeplink.AppShortcutHandler
import app.wealth.session.ActivityResultHandler
import app.wealth.session.DeepLinkUIController
import java.lang.ref.WeakReference

class ActivityDialogLauncher {
	fun launchDialog(activity: AppCompatActivity, finishOnComplete: Boolean, listener: StringActionListener?)
	{
		val deepLinkUIController = DeepLinkUIController(activity, listener)
		val resultHandler = ActivityResultHandler(finishOnComplete, WeakReference(activity), ActivityErrorDisplay(activity, finishOnComplete))
		AppShortcutHandler.launchDeepLink(activity, deepLinkUIController, resultHandler)
	}
}
