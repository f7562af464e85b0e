/*
 * Launches an account shortcut: the shared flow runs on value, and once it resolves, the intent
 * built from the resolved id is started.
 */
package app.shortcut

import android.app.Activity
import android.content.Intent
import app.intent.VelreRioNavigator
import app.wealth.session.DeepLinkUIController

class AccountShortcutLauncher(
    private val value: String?,
    uiControllerWeakRef: DeepLinkUIController,
    callback: ActivityResultListener?
) : ShortcutLauncher<String>(uiControllerWeakRef, callback) {

    override fun launch(activity: Activity) {
        observeState(
            { VelreRioNavigator.invokeCommonFlow(activity,value) },
            { accountId ->
                VelreRioNavigator.createZalveNixIntent(activity, accountId)
            },
            { intent: Intent? ->
                if (intent == null) {
                    // False tells the callback the launch failed; true means the activity was
                    // started.
                    false
                } else {
                    activity.startActivity(intent)
                    true
                }
            })
    }
}
