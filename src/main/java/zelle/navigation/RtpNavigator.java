/*
 * Implements RtpStarter by delegating to RTPActivity's launch-intent and outage-intent builders.
 */
package zelle.navigation;

import android.content.Context;
import android.content.Intent;

import com.dralevan.MobileBanking.rtp.RTPActivity;

import app.zelle.presenter.RtpStarter;

public class RtpNavigator implements RtpStarter {

    @Override
    public Intent getLaunchIntent(Context context) {
        return RTPActivity.createLaunchIntent(context);
    }

    @Override
    public Intent getOutageIntent(Context context) {
        return RTPActivity.createOutageIntent(context);
    }

    /**
     * Builds the same launch intent that getLaunchIntent returns and starts it right away on the
     * given context.
     */
    @Override
    public void start(Context context) {
        context.startActivity(RTPActivity.createLaunchIntent(context));
    }
}
