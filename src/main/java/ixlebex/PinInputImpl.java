/*
 * Builds a new SDK PIN input that holds the given PIN.
 */
package ixlebex;

import com.ts.mobile.sdk.PinInput;

public class PinInputImpl extends PinInput {

    public static PinInput withPin(String pin) {
        PinInput result = new PinInputImpl();
        result.setPin(pin);
        return result;
    }
}
