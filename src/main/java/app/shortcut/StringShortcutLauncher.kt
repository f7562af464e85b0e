/*
 * Launches a shortcut from a string value: the shared flow resolves it, and the intent built from
 * the resolved data is started.
 */
package app.shortcut

import android.app.Activity
import android.content.Intent
import app.intent.VelreRioNavigator
import app.wealth.session.DeepLinkUIController

class StringShortcutLauncher(
    private val value: String?,
    uiControllerWeakRef: DeepLinkUIController,
    callback: ActivityResultListener?
) : ShortcutLauncher<String>(uiControllerWeakRef, callback) {


    override fun launch(activity: Activity) {
        observeState(
            { VelreRioNavigator.invokeCommonFlow(activity,value) },
            {
                // The argument is the flow's Success data, not the raw value.
                VelreRioNavigator.createLanmeRiaIntent(activity, it)
            },
            { intent: Intent? ->
                if (intent == null) {
                    // False reports failure to the callback; true follows a started activity.
                    false
                } else {
                    activity.startActivity(intent)
                    true
                }
            })
    }


}
