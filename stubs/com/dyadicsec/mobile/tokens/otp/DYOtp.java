// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: the one-time-password tokens.
package com.dyadicsec.mobile.tokens.otp;

import com.dyadicsec.mobile.tokens.DYTokenFactory;

public final class DYOtp {
    private static final DYOtp INSTANCE = new DYOtp();

    private final DYTokenFactory factory = new DYTokenFactory("otp");

    private DYOtp() {
    }

    public static DYOtp getInstance() { return INSTANCE; }

    public DYTokenFactory getFactory() { return factory; }
}
