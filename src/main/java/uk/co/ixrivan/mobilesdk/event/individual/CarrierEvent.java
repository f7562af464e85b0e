/*
 * Records the SIM state and the SIM and network operator strings as an event whose action text
 * comes from the action_carrier string resource.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;

public class CarrierEvent extends Event {

    private String simOperator;
    private String networkOperator;
    private int simState;

    public CarrierEvent(Context context, int simState, String simOperator, String networkOperator) {
        super(context.getString(R.string.action_carrier));
        this.simState = simState;
        this.simOperator = simOperator;
        this.networkOperator = networkOperator;
    }
}
