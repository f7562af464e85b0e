/*
 * Records a hardware key's code and how long it was held, based on the KeyEvent.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

import android.content.Context;
import android.view.KeyEvent;

import uk.co.ixrivan.mobilesdk.R;

public class HardKeyboardKeyEvent extends Event {

    private int keyCode;
    private long duration;

    public HardKeyboardKeyEvent(Context context, KeyEvent event) {
        super(context.getString(R.string.action_hardkeyboard_key));
        this.keyCode = event.getKeyCode();
        // Divides the millisecond span by 10 using integer division, so a 257 ms press is stored
        // as 25.
        this.duration = (event.getEventTime() - event.getDownTime()) / 10;
    }
}
