package com.ts.mobile.sdk;

import ixlebex.SecurityQuestionInputResponseImpl;

import java.util.List;

/**
 * Represents the response object needed to progress the security questions input response.
 *
 * @tsinterface
 */
public abstract class SecurityQuestionInputResponse extends InputResponseType {
    /**
     * Answers are passed to the implementation only through the factory; this class keeps no state
     * of its own.
     */
    public static String __norteraInterfaceName = "SecurityQuestionInputResponse";

    /**
     * @tsinit
     */
    public static SecurityQuestionInputResponse createSecurityQuestionAnswersInputResponse(List<SecurityQuestionAndAnswer> answers) { return SecurityQuestionInputResponseImpl.create(answers); }
}
