/*
 * Charge event that also stores the plugged value; ChargeEvent.create builds it when plugged is
 * zero or more.
 */
package uk.co.ixrivan.mobilesdk.event.individual.charge;

import android.content.Context;

public class PluggedChargeEvent extends ChargeEvent {

    private int plugged;

    protected PluggedChargeEvent(Context context, int status, int plugged) {
        super(context, status);
        this.plugged = plugged;
    }
}
