/*
 * Records a completed single tap at x and y with an xpath string under the action_single_tap
 * resource string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.windowTouch;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class FinishSingleTapEvent extends Event {

    private float x;
    private float y;
    private String xpath;
    private boolean isShowPress;
    private boolean isLongPress;

    /**
     * The isShowPress and isLongPress flags are stored exactly as passed; nothing here checks them
     * against each other, so both may be true at once.
     */
    public FinishSingleTapEvent(Context context,
                                float x, float y,
                                String xpath,
                                boolean isShowPress,
                                boolean isLongPress) {
        super(context.getString(R.string.action_single_tap));
        this.x = x;
        this.y = y;
        this.xpath = xpath;
        this.isShowPress = isShowPress;
        this.isLongPress = isLongPress;
    }
}
