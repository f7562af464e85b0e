/*
 * PIN response that holds the PIN as a String, so leading zeros survive. create delegates to
 * PinInputImpl.withPin.
 */
package com.ts.mobile.sdk;

import ixlebex.PinInputImpl;

public abstract class PinInput extends InputResponseType {
    public static String __norteraInterfaceName = "PinInput";
    private String mPin;

    public static PinInput create(String pin) {
        return PinInputImpl.withPin(pin);
    }

    public String getPin() {
        return this.mPin;
    }

    public void setPin(String pin) {
        this.mPin = pin;
    }
}
