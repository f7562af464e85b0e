/*
 * Records a scroll position x and y under the action_scroll resource string; unlike
 * FinishScrollEvent, it carries no velocity values.
 */
package uk.co.ixrivan.mobilesdk.event.individual.windowTouch;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class ScrollEvent extends Event {

    private float x;
    private float y;

    public ScrollEvent(Context context,
                       float x, float y) {
        super(context.getString(R.string.action_scroll));
        this.x = x;
        this.y = y;
    }
}
