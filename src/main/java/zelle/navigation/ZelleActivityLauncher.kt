/*
 * Opens the Zelle activity screen on a chosen tab and passes the BACK_TO_RTPACTIVITY flag along as
 * an intent extra.
 */
package zelle.navigation

import android.content.Context
import app.zelle.presenter.RtpResponseMapper
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity

class ZelleActivityLauncher : RtpResponseMapper {
    override fun startZelleActivity(context: Context, backToRtpActivity: Boolean) {
        val intent = ZelleActivityActivity.createTabIntent(context, 0)
        intent.putExtra("BACK_TO_RTPACTIVITY", backToRtpActivity)
        context.startActivity(intent)
    }

    override fun startZelleActivityAt(context: Context, backToRtpActivity: Boolean, index: Int) {
        // Indexes above 2 fall back to tab 0: an index of 3 opens tab 0, and 2 opens tab 2.
        // Negative values pass through unchanged.
        val position = if (index > 2) {
            0
        } else {
            index
        }
        val intent = ZelleActivityActivity.createTabIntent(context, position)
        intent.putExtra("BACK_TO_RTPACTIVITY", backToRtpActivity)
        context.startActivity(intent)
    }

}
