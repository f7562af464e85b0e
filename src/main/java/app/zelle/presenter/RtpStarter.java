package app.zelle.presenter;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the request-to-pay screens: the intents for the flow and for its outage notice, or starts
 * the flow directly.
 */
public interface RtpStarter {

    Intent getLaunchIntent(Context context);

    Intent getOutageIntent(Context context);

    void start(Context context);
}
