/*
 * Records a location fix as provider, latitude and longitude under the action_location resource
 * string; create chooses among four classes by which optional readings are positive.
 */
package uk.co.ixrivan.mobilesdk.event.individual.location;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class LocationEvent extends Event {

    private String provider;
    private double latitude;
    private double longitude;


    protected LocationEvent(final Context context, final String provider, final double latitude, final double longitude) {

        super(context.getString(R.string.action_location));

        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;

    }

    /**
     * Altitude and accuracy count as present only when above zero, so an altitude of exactly 0 or
     * below it is dropped just like a missing one.
     */
    public static LocationEvent create(Context context, String provider, double latitude, double longitude, double altitude, float accuracy) {

       // The combined case is tested first, because either single-field branch would otherwise
       // catch it; for example altitude 120 with accuracy 0 yields AltitudeLocationEvent, while 0
       // and 8.5f yields AccuracyLocationEvent.
       if (altitude > 0 && accuracy > 0) {
            return new AltitudeAccuracyLocationEvent(context, provider, latitude, longitude, altitude, accuracy);
        } else if (altitude > 0) {
            return new AltitudeLocationEvent(context, provider, latitude, longitude, altitude);
        } else if (accuracy > 0) {
            return new AccuracyLocationEvent(context, provider, latitude, longitude, accuracy);
        } else {
            return new LocationEvent(context, provider, latitude, longitude);
        }

    }

}
