package com.ts.mobile.sdk;

import ixlebex.SecurityQuestionAnswerImpl;

/**
 * Represents an answer to a security question that is presented to a user.
 *
 * @tsinterface
 */
public abstract class SecurityQuestionAnswer {
    /**
     * Interface name used by the script engine bridge.
     */
    public static String __norteraInterfaceName = "SecurityQuestionAnswer";

    /**
     * Returns an answer to a security question as text.
     * @return the answer to the security question as text
     */
    public String getAnswerText() {
        return mAnswerText;
    }

    /**
     * Protected; callers get an instance through createWithText rather than setting the text.
     */
    protected void setAnswerText(String answerText)
    {
        this.mAnswerText = answerText;
    }

    /**
     * @tsinit
     */
    public static SecurityQuestionAnswer createWithText(String answer) { return SecurityQuestionAnswerImpl.create(answer); }

    /**
     * Null until set; no check for empty answers is made here.
     */
    private String mAnswerText;
}
