/*
 * Builds the intents that open the splash screen, all from the same ScreenRouter call and
 * differing only in flags and extras. The plain and action variants clear the task and start a new
 * one. The launch variant returns the router's intent untouched, and the reorder variant keeps the
 * screen out of recents.
 */
package app.intent

import android.content.Intent
import app.routing.ScreenRouter

object SplashIntentFactory {

    fun createSplashIntent(): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.splash.SplashScreenActivity"
        )?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    fun createSplashActionIntent(action: String): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.splash.SplashScreenActivity"
        )?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("ACTION_KEY", action)
        }
    }

    fun createSplashLaunchIntent(): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.splash.SplashScreenActivity"
        )
    }

    fun createSplashReorderIntent(): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.splash.SplashScreenActivity"
        )?.apply {
            // Assignment replaces the flags, so this intent carries only EXCLUDE_FROM_RECENTS and
            // none of the new-task flags the other builders set.
            flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
    }
}
