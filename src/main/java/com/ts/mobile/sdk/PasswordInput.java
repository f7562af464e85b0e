/*
 * Password response that holds the password String. create delegates to
 * PasswordInputImpl.withPassword, and the getter returns the stored value unchanged.
 */
package com.ts.mobile.sdk;

import ixlebex.PasswordInputImpl;

public abstract class PasswordInput extends InputResponseType {
    public static String __norteraInterfaceName = "PasswordInput";
    private String mPassword;

    public static PasswordInput create(String password) {
        return PasswordInputImpl.withPassword(password);
    }

    public String getPassword() {
        return this.mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }
}
