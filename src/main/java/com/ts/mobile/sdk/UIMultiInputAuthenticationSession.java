/*
 * Extends the single-input authenticator session with step reporting: setInputStep passes a step
 * index, the total step count and a step description of the bound StepType.
 */
package com.ts.mobile.sdk;

public interface UIMultiInputAuthenticationSession<aResponseType extends InputResponseType, StepType extends MultiInputStepDescription>
    extends UIAuthenticatorSession<aResponseType>
{
    static String __norteraInterfaceName = "UIMultiInputAuthenticationSession";


    // void methods

    void setInputStep(
            Integer stepIndex,
            Integer total,
            StepType step
    );
}
