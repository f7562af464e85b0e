/*
 * Holds gyroscope x, y and z values under the action_gyroscope_std resource string; otherwise the
 * same as GyroscopeEvent.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class GyroscopeStdEvent extends MotionEvent {

    public GyroscopeStdEvent(Context context, float x, float y, float z) {
        super(context.getString(R.string.action_gyroscope_std), x, y, z);
    }
}
