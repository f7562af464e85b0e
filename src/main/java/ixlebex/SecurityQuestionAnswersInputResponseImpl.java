/*
 * Holds the list of question-and-answer pairs sent to the SDK as a security question input
 * response.
 */
package ixlebex;

import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswersInputResponse;

import java.util.List;

public class SecurityQuestionAnswersInputResponseImpl extends SecurityQuestionAnswersInputResponse {

    public SecurityQuestionAnswersInputResponseImpl(List<SecurityQuestionAndAnswer> answers) {
        setAnswers(answers);
    }
}
