/*
 * Location event that adds an altitude; LocationEvent.create picks it when altitude is positive
 * and accuracy is zero or less.
 */
package uk.co.ixrivan.mobilesdk.event.individual.location;

import android.content.Context;

public class AltitudeLocationEvent extends LocationEvent {

    private double altitude;

    protected AltitudeLocationEvent(final Context context, final String provider, final double latitude, final double longitude, final double altitude) {
        super(context, provider, latitude, longitude);
        this.altitude = altitude;

    }
}
