/*
 * Location event that also stores an accuracy; LocationEvent.create builds it when accuracy is
 * positive but altitude is zero or less.
 */
package uk.co.ixrivan.mobilesdk.event.individual.location;

import android.content.Context;

public class AccuracyLocationEvent extends LocationEvent {

    private float accuracy;

    protected AccuracyLocationEvent(final Context context, final String provider, final double latitude, final double longitude, final float accuracy) {
        super(context, provider, latitude, longitude);
        this.accuracy = accuracy;
    }

}
