package com.ts.mobile.sdk;

import java.util.List;

/**
 * UI authenticator session that supports TOTP authenticator.
 *
 * @tsexport
 **/
public interface UIAuthenticatorSessionTotp extends UIAuthenticatorSessionTargetBased<TotpInput, TotpTarget> {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIAuthenticatorSessionTotp";

    /**
     * Set challenge for the session UI to display.
     */
    void setChallenge(TotpChallenge challenge);

    /**
     * Set device targets for the session UI to display.
     */
    void setTargetDevices(List<TotpTarget> deviceTargets);
}
