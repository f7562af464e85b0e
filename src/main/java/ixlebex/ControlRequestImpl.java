/*
 * Wraps a control request type in an SDK control request; create is a static shorthand for the
 * constructor, which stores the type.
 */
package ixlebex;

import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;

public class ControlRequestImpl extends ControlRequest {
    /**
     * Creates an instance of {@link ControlRequest}.
     */

    public static ControlRequest create(ControlRequestType requestType) {
        return new ControlRequestImpl(requestType);

    }

    public ControlRequestImpl(ControlRequestType requestType) {

        setRequestType(requestType);
    }



}
