/*
 * Wraps answer text as an SDK security question answer; create delegates to the constructor, which
 * stores the text.
 */
package ixlebex;

import com.ts.mobile.sdk.SecurityQuestionAnswer;

public class SecurityQuestionAnswerImpl extends SecurityQuestionAnswer {
    /**
     * Creates an instance of {@link SecurityQuestionAnswerImpl}.
     *
     */

    public static SecurityQuestionAnswer create(String answer) {

        return new SecurityQuestionAnswerImpl(answer);
    }

    public SecurityQuestionAnswerImpl(String answer) {
        setAnswerText(answer);
    }

}
