/*
 * Describes a TOTP display session: startSession hands it a TotpGenerationSessionServices object,
 * setTotpCode and setMessage push values in, and promiseChallengeInput yields TotpChallengeInput
 * wrapped in InputOrControlResponse.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

public interface UITotpGenerationSession
{
    static String __norteraInterfaceName = "UITotpGenerationSession";


    // void methods

    void setTotpCode(
            String totpCode,
            Integer validityMilliseconds,
            Integer issuedTimeOffsetMilliseconds
    );

    /**
     * Timing values given to setTotpCode are Integer milliseconds, which top out at about 24.8
     * days.
     */
    void setMessage(
            String message
    );

    void startSession(
            TotpGenerationSessionServices services,
            PolicyAction policyAction,
            Map<String, Object> metadata
    );

    void endSession();


    // non-void methods

    Promise<InputOrControlResponse<TotpChallengeInput>, Void> promiseChallengeInput();
    
}
