/*
 * Records a battery level value, stored unchanged, under the action_level string that the Context
 * reads from the app's resources.
 */
package uk.co.ixrivan.mobilesdk.event.individual.batLevel;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class BatLevelEvent extends Event {

    private int level;

    public BatLevelEvent(Context context, int level) {
        super(context.getString(R.string.action_level));
        this.level = level;
    }

}
