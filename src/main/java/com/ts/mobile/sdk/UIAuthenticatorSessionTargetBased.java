package com.ts.mobile.sdk;

import java.util.List;

/**
 * Target based entity to expose an interface to the UI session targets.
 *
 * @tsexport
 **/
public interface UIAuthenticatorSessionTargetBased<MResponseType extends InputResponseType, TargetType extends AuthenticatorTarget> extends UIAuthenticatorSession<TargetBasedAuthenticatorInput<MResponseType, TargetType>> {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIAuthenticatorSessionTargetBased";

    /**
     * Set available targets for the session UI to display.
     */
    void setAvailableTargets(List<TargetType> targets);
}
