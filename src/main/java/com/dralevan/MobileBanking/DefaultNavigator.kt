/*
 * Turns session callbacks into screen launches: start and stop each ask an intent factory for an
 * intent and start it only if one comes back, so a null intent skips navigation without error.
 */
package com.dralevan.MobileBanking

import android.content.Context
import android.content.Intent
import app.intent.DeviceSettings
import app.intent.IntentFactory2
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity
import javax.inject.Inject

class DefaultNavigator @Inject constructor() : SessionListener {

    override fun onSessionStart(context: Context) {
        val intent = DeviceSettings.SnapshotIntentFactory.createIntent(4)
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    override fun onSessionStop(context: Context) {
        val intent = IntentFactory2.createIntent(6)
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    override fun onSessionEvent(context: Context, ask: Boolean, statusCode: Int) {
        // Always launches, passing null as the second argument and forwarding ask and statusCode
        // unchanged.
        context.startActivity(ZelleActivityActivity.createInvoiceIntent(context, null, ask, statusCode))
    }
}
