package links

import android.content.Intent
import app.session3.SessionActivity

/**
 * The broadcast that the session time-out alarm sends: the open session screen receives it
 * (SessionActivity.TIMED_OUT_ACTION) and logs out.
 */
object ExternalLinkDialog {
    fun alarmIntent(): Intent? =
        Intent(SessionActivity.TIMED_OUT_ACTION).setPackage("com.dralevan.MobileBanking")
}
