/*
 * Carries security question answers as one list of question-and-answer pairs.
 */
package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxySecurityQuestionAnswersInputResponse), which implements it.
 */
public abstract class SecurityQuestionAnswersInputResponse extends SecurityQuestionInputResponse {
    public static String __norteraInterfaceName = "SecurityQuestionAnswersInputResponse";
    /**
     * Null until setAnswers runs; the caller's list itself is kept, so its later changes show
     * through getAnswers.
     */
    private List<SecurityQuestionAndAnswer> mAnswers;

    public List<SecurityQuestionAndAnswer> getAnswers() {
        return this.mAnswers;
    }

    public void setAnswers(List<SecurityQuestionAndAnswer> answers) {
        this.mAnswers = answers;
    }
}
