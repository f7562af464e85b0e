/*
 * Launches an item shortcut: the shared flow runs on value, and the intent built from its resolved
 * data is started.
 */
package app.shortcut

import android.app.Activity
import android.content.Intent
import app.intent.VelreRioNavigator
import app.wealth.session.DeepLinkUIController

class ItemShortcutLauncher(
    private val value: String?,
    uiControllerWeakRef: DeepLinkUIController,
    callback: ActivityResultListener?
) : ShortcutLauncher<String>(uiControllerWeakRef, callback) {

    override fun launch(activity: Activity) {
        observeState(
            { VelreRioNavigator.invokeCommonFlow(activity,value) },
            {
                // The argument is the flow's Success data, which can differ from value.
                VelreRioNavigator.createFenroTixIntent(activity, it)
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
