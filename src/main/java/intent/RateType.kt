package intent

import android.content.Intent
import app.intent.SplashIntentFactory

/**
 * The intent of an auto (in-car) alert (written from its caller, the push service). No auto screen is part of this
 * app, so the alert opens the app from its start, as debit-card alerts do.
 */
object RateType {

    fun createAutoIntent(): Intent? = SplashIntentFactory.createSplashIntent()
}
