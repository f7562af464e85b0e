/*
 * Pairs a security question with its answer for the SDK; create and the constructor both set the
 * question first and then the answer.
 */
package ixlebex;

import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswer;

public class SecurityQuestionAndAnswerImpl extends SecurityQuestionAndAnswer {

    /**
     * Creates an instance of {@link SecurityQuestionAndAnswerImpl}.
     *
     */

    public static SecurityQuestionAndAnswer create(SecurityQuestion question, SecurityQuestionAnswer answer) {
        return new SecurityQuestionAndAnswerImpl(question, answer);
    }

    public SecurityQuestionAndAnswerImpl(SecurityQuestion question, SecurityQuestionAnswer answer) {
        setQuestion(question);
        setAnswer(answer);
    }

}
