/*
 * Extends a batch with the device's default time zone and the locale from the context's
 * configuration, both read once at construction.
 */
package uk.co.ixrivan.mobilesdk.event.batched;

import android.content.Context;
import android.os.Build;

import java.util.TimeZone;

import uk.co.ixrivan.mobilesdk.event.individual.CompressedEvents;

public class SessionBatchedEvents extends BatchedEvents {

    private final SystemInfo systemInfo = new SystemInfo();
    private final String timezone;
    private final String locale;

    private class SystemInfo {
        private SystemInfo() {
            String androidVersion = Build.VERSION.RELEASE;
            String deviceManufacturer = Build.MANUFACTURER;
            String deviceModel = Build.MODEL;
        }
    }

    public SessionBatchedEvents(Context context, CompressedEvents eventData, String sessionId, String channel) {
        super(eventData, sessionId, channel);
        TimeZone tz = TimeZone.getDefault();
        // Joins the zone id and its short standard-time name with a space, so Europe/London gives
        // "Europe/London GMT".
        this.timezone = tz.getID() + " " + tz.getDisplayName(false, TimeZone.SHORT);
        this.locale = context.getResources().getConfiguration().locale.toString();
    }
}
