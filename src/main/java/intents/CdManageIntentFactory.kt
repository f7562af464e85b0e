/*
 * Asks ScreenRouter for the CD management screen by its class name and passes its result on, null
 * included.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the CD management screen. */
object CdManageIntentFactory {
    fun createCdManageIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsActivity")
    /**
     * Gives the same result as createCdManageIntent, under a second name.
     */
    fun createManageCdIntent(): Intent? = createCdManageIntent()
}
