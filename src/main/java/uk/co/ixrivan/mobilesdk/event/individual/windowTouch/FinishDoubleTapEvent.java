/*
 * Records a completed double tap at coordinates x and y, with an xpath string, under the
 * action_double_tap resource string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.windowTouch;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class FinishDoubleTapEvent extends Event {

    private float x;
    private float y;
    private String xpath;

    public FinishDoubleTapEvent(Context context,
                                float x, float y,
                                String xpath) {
        super(context.getString(R.string.action_double_tap));
        this.x = x;
        this.y = y;
        this.xpath = xpath;
    }
}
