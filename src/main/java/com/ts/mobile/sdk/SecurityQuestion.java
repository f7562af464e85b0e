package com.ts.mobile.sdk;

/**
 * Represents a security question that the end user can provide answer to. Each question
 * in the security question step has an id and the text of the question.
 *
 * @tsexport
 */
public interface SecurityQuestion {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "SecurityQuestion";

    /**
     * Return an ID of a security question. Application will return it back with the respective
     * response.
     *
     * @return an ID for the security question.
     *
     */
    String getSecurityQuestionId();

    /**
     * Return an actual text of a security question to be presented to an end user.
     *
     * @return an actual text of a security question.
     *
     */
    String getSecurityQuestionText();
}
