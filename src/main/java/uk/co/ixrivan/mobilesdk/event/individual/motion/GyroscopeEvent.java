/*
 * Holds gyroscope x, y and z values, stored by MotionEvent under the action_gyroscope resource
 * string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class GyroscopeEvent extends MotionEvent {

    public GyroscopeEvent(Context context, float x, float y, float z) {
        super(context.getString(R.string.action_gyroscope), x, y, z);
    }
}
