/*
 * Starts app shortcuts on whichever activity is still alive, holding that activity only through a
 * weak reference. Each launchShortcut call builds a new navigator from
 * ShortcutNavigator.DEFAULT_FACTORY and resolves the shortcut with the stored UI controller and
 * post-deep-link listener. It then launches the resolved intent.
 */
package app.deeplink

import android.app.Activity
import app.account.support.Logger
import app.shortcut.ActivityResultListener
import app.wealth.session.DeepLinkUIController
import com.dralevan.lib_shortcuts.AppShortcutType
import java.lang.ref.WeakReference
import shortcut.ShortcutNavigator

class DeepLinkLauncher(
    currentActivityWeakRef: WeakReference<Activity>,
    deepLinkUIController: DeepLinkUIController,
    onPostDeepLinkHandler: ActivityResultListener,
) {
    private val activityRef = currentActivityWeakRef
    private val deepLinkUiController = deepLinkUIController
    private val postDeepLinkHandler = onPostDeepLinkHandler

    /**
     * Resolves the shortcut to its deep link handler and launches it on the current
     * activity, if that activity is still alive.
     */
    fun launchShortcut(appShortcutType: AppShortcutType) {
        // Logs at error level for every shortcut, not only when launching fails.
        Logger.e("launchDeepLink", "Shortcut: $appShortcutType")
        // The shortcut is resolved before the activity is checked, so this work still happens when
        // the activity is gone.
        val shortcutIntent =
            ShortcutNavigator.DEFAULT_FACTORY.create().resolve(
                appShortcutType,
                deepLinkUiController,
                postDeepLinkHandler,
            )

        val activity = activityRef.get()
        // Returns silently, with no log, if the activity was collected or the shortcut resolved to
        // null.
        if (activity != null && shortcutIntent != null) {
            shortcutIntent.launch(activity)
        }
    }

}
