/*
 * Holds gyroscope x, y and z values under the action_gyroscope_mean resource string; otherwise the
 * same as GyroscopeEvent.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class GyroscopeMeanEvent extends MotionEvent {

    public GyroscopeMeanEvent(Context context, float x, float y, float z) {
        super(context.getString(R.string.action_gyroscope_mean), x, y, z);
    }
}
