/*
 * Records the end of a scroll with its x and y position and the velocities vX and vY, tagged with
 * the action_finish_scroll resource string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.windowTouch;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class FinishScrollEvent extends Event {

    private float x;
    private float y;
    private float vX;
    private float vY;

    public FinishScrollEvent(Context context,
                             float x, float y,
                             float vX, float vY) {
        super(context.getString(R.string.action_finish_scroll));
        this.x = x;
        this.y = y;
        this.vX = vX;
        this.vY = vY;
    }

}
