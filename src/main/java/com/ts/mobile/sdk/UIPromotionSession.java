/*
 * Describes a session bracketed by startSession and endSession, with two prompts that resolve with
 * PromotionInput: an introduction with accept and decline labels, and a list of authenticators to
 * promote.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.List;
import java.util.Map;

public interface UIPromotionSession
{
    static String __norteraInterfaceName = "UIPromotionSession";


    // void methods

    void endSession();

    /**
     * Takes metadata before the PolicyAction, the reverse of the order in
     * UITicketWaitSession.startSession.
     */
    void startSession(
            Map<String, Object> metadata,
            PolicyAction policyAction
    );


    // non-void methods

    Promise<PromotionInput, Void> promptIntroduction(
            String headerText,
            String trustedApps,
            String acceptButtonLabel,
            String declineButtonLabel
    );

    Promise<PromotionInput, Void> setPromotedAuthenticators(
            List<AuthenticatorDescription> authenticators
    );
}
