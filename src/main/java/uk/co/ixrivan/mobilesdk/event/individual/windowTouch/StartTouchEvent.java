/*
 * Records the start of a touch at x and y with an xpath string, under the action_start_touch
 * resource string, using the same fields as FinishDoubleTapEvent.
 */
package uk.co.ixrivan.mobilesdk.event.individual.windowTouch;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class StartTouchEvent extends Event {

    private float x;
    private float y;
    private String xpath;

    public StartTouchEvent(Context context,
                           float x, float y,
                           String xpath) {
        super(context.getString(R.string.action_start_touch));
        this.x = x;
        this.y = y;
        this.xpath = xpath;
    }

}
