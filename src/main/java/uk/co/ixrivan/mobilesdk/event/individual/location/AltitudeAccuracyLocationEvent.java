/*
 * Location event carrying both altitude and accuracy, chosen by LocationEvent.create only when
 * both values are greater than zero.
 */
package uk.co.ixrivan.mobilesdk.event.individual.location;

import android.content.Context;

public class AltitudeAccuracyLocationEvent extends LocationEvent {

    private double altitude;
    private float accuracy;

    protected AltitudeAccuracyLocationEvent(final Context context, final String provider, final double latitude, final double longitude, final double altitude, final float accuracy) {

        super(context, provider, latitude, longitude);

        this.altitude = altitude;
        this.accuracy = accuracy;

    }
}
