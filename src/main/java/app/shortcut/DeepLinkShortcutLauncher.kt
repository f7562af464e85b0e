/*
 * Launches a deep-link shortcut that waits for the shared flow on value, then starts an intent
 * built from value and secondaryValue.
 */
package app.shortcut

import android.app.Activity
import android.content.Intent
import app.intent.VelreRioNavigator
import app.wealth.session.DeepLinkUIController

class DeepLinkShortcutLauncher(
    private val value: String?,
    private val secondaryValue: String?,
    deepLinkController: DeepLinkUIController,
    callback: ActivityResultListener?
) : ShortcutLauncher<String>(deepLinkController, callback) {

    override fun launch(activity: Activity) {
        // The flow only gates the launch; its resolved data is ignored, and a null value or
        // secondaryValue becomes an empty string.
        observeState(
            { VelreRioNavigator.invokeCommonFlow(activity, value) },
            { VelreRioNavigator.createSavingsBucketIntent(activity, value ?: "", secondaryValue ?: "") },
            { intent: Intent? ->
                if (intent == null) {
                    // A null intent is reported to the callback as failure, a started activity as
                    // success.
                    false
                } else {
                    activity.startActivity(intent)
                    true
                }
            })
    }
}
