/*
 * Builds charge events: create returns a plain ChargeEvent holding only the status, or a
 * PluggedChargeEvent that also keeps the plugged value.
 */
package uk.co.ixrivan.mobilesdk.event.individual.charge;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class ChargeEvent extends Event {

    protected ChargeEvent(final Context context, final int status) {
        super(context.getString(R.string.action_charge));
        this.status = status;
    }

    private int status;

    public static ChargeEvent create(Context context, int status, int plugged) {

        // A negative plugged value is treated as absent, so only the status is kept; zero or any
        // higher value yields a PluggedChargeEvent.
        if (plugged < 0) {
            return new ChargeEvent(context, status);
        } else {
            return new PluggedChargeEvent(context, status, plugged);
        }
    }


}
