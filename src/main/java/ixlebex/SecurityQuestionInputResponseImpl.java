package ixlebex;

import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionInputResponse;

import java.util.List;

/**
 * Never instantiated by its own factory; create returns the answers-input implementation.
 */
public class SecurityQuestionInputResponseImpl extends SecurityQuestionInputResponse {
    /**
     * Creates an instance of {@link SecurityQuestionAnswersInputResponseImpl} holding the given answers.
     *
     */

    public static SecurityQuestionInputResponse create(List<SecurityQuestionAndAnswer> answers) {
        return new SecurityQuestionAnswersInputResponseImpl(answers);
    }


}
