package com.ts.mobile.sdk;

import java.util.List;

/**
 * Describes a security questions step object.
 *
 * @tsexport
 */
public interface SecurityQuestionStepDescription extends MultiInputStepDescription {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "SecurityQuestionStepDescription";

    /**
     * Minimum answers needed for the step.
     *
     * @return an integer representing the minimum answers needed
     */
    Integer getMinAnswersNeeded();

    /**
     * Get the list of security questions that need to be answered.
     *
     * @return the list of security questions
     */
    List<SecurityQuestion> getSecurityQuestions();
}
