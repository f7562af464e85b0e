/*
 * Asks ScreenRouter for the transfer activity by its class name; null passes through.
 */
package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the transfer screen. */
object TransferIntentFactory {
    fun createTransferIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.transfers.ui.TransferActivity")
}
