/*
 * Builds a new SDK password input holding the given password, through the static withPassword.
 */
package ixlebex;

import com.ts.mobile.sdk.PasswordInput;

public class PasswordInputImpl extends PasswordInput {

    public static PasswordInput withPassword(String password) {
        PasswordInput result = new PasswordInputImpl();
        result.setPassword(password);
        return result;
    }
}
