/*
 * Builds login screen intents for three entry points: a pending action, an app shortcut, and a
 * return with an optional payload key. Each writes its own extra keys onto the intent from
 * ScreenRouter. The action and return intents always clear the task and start a new one, so login
 * becomes the only screen in it.
 */
package app.intent

import android.content.Intent
import app.routing.ScreenRouter

object LoginIntentFactory {

    fun createLoginActionIntent(actionKey: String): Intent? {
        return ScreenRouter.createIntent("com.dralevan.feature_login.LoginActivity")?.apply {
            putExtra("LOGIN_ACTION_KEY", actionKey)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * When newTask is false, flags are set to 0, which replaces any flags ScreenRouter placed on
     * the intent. When it is true, the intent gets the same clear-task, new-task start as the
     * other builders.
     */
    fun createAppShortcutIntent(shortcutType: Int, newTask: Boolean = false): Intent? {
        return ScreenRouter.createIntent("com.dralevan.feature_login.LoginActivity")?.apply {
            putExtra("APP_SHORTCUT_TYPE", shortcutType)
            flags = if (newTask) {
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                0
            }
        }
    }

    fun createLoginReturnIntent(returnKey: String, payloadKey: String?): Intent? {
        return ScreenRouter.createIntent("com.dralevan.feature_login.LoginActivity")?.apply {
            putExtra("LOGIN_RETURN_KEY", returnKey)
            putExtra("LOGIN_PAYLOAD_KEY", payloadKey)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
