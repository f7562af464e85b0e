/*
 * Builds intents for the statements home screen: a plain one returned as ScreenRouter gives it,
 * and a view intent built from a Uri with its action set to ACTION_VIEW.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import app.routing.ScreenRouter

object StatementsIntentFactory {

    fun createStatementsHomeIntent(): Intent? {
        return ScreenRouter.createIntent(
            "com.dralevan.MobileBanking.statements.StatementsHomeActivity"
        )
    }

    fun createStatementsViewIntent(uri: Uri): Intent? {
        return ScreenRouter.createViewIntent(
            "com.dralevan.MobileBanking.statements.StatementsHomeActivity",
            uri
        )?.apply {
            action = Intent.ACTION_VIEW
        }
    }
}
