/*
 * Holds acceleration x, y and z values under the action_acceleration_mean resource string;
 * otherwise the same as AccelerationEvent.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class AccelerationMeanEvent extends MotionEvent {

    public AccelerationMeanEvent(Context context, float x, float y, float z) {
        super(context.getString(R.string.action_acceleration_mean), x, y, z);
    }
}
