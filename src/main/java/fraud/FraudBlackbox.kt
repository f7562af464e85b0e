/*
 * Wraps the fraud-detection manager singleton: it is configured with a subscriber key, can be
 * refreshed, and supplies a blackbox string.
 */
package fraud

import android.content.Context
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager

object FraudBlackbox {

    fun initialize(context: Context) {
        // Initialize
        val config = FraudForceConfiguration.Builder()
            .subscriberKey("YOUR_SUBSCRIBER_KEY")
            .build()
        FraudForceManager.getInstance().initialize(config, context)
    }

    fun refresh(context: Context) {
        FraudForceManager.getInstance().refresh(context);
    }

    /**
     * Only plus signs and spaces are escaped, so "a+b c" becomes "a%2Bb%20c".
     */
    fun getEncodedBlackbox(context: Context): String = FraudForceManager.getInstance().getBlackbox(context).replace("+", "%2B").replace(" ", "%20");

}
