package intents

import android.content.Intent
import app.routing.ScreenRouter

/** Opens the transfer screen on its activity (history) list. */
object PopmoneyIntentFactory {
    fun createPopmoneyHistoryIntent(): Intent? = ScreenRouter.createIntent("com.dralevan.MobileBanking.transfers.ui.TransferActivity")
}
