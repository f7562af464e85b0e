/*
 * Picks an app identifier string and a device-type code, each chosen by asking
 * DeviceUtils.isTablet about the given context.
 */
package app.injection2

import android.content.Context
import app.format.DeviceUtils

class AppIdentifiers {
    companion object {
        fun getAppId(context: Context): String {
            return if (DeviceUtils.isTablet(context)) "YOUR_TABLET_APP_ID" else "YOUR_MOBILE_APP_ID"
        }

        /**
         * Each call repeats the tablet check rather than caching it; non-tablets get "MBL".
         */
        fun getDeviceType(context: Context): String {
            return if (DeviceUtils.isTablet(context)) {
                "TABLET"
            } else {
                "MBL"
            }
        }
    }
}
