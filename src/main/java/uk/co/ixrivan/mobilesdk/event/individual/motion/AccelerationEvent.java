/*
 * Holds acceleration x, y and z values, stored by MotionEvent under the action_acceleration
 * resource string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class AccelerationEvent extends MotionEvent {

    public AccelerationEvent(Context context, float x, float y, float z) {
        super(context.getString(R.string.action_acceleration), x, y, z);
    }
}
