/*
 * Builds one dialog per security-question step and resolves a promise with the answers the user
 * gives. setInputStep() stores the step and starts a fresh set of answered questions, and the
 * question getters below read from that stored step by index. As fields are edited,
 * onAnswerChanged keeps the set keyed by each field's SecurityQuestion tag and enables submit only
 * while the set size reaches the step's minimum. On submit, answers are paired with questions by
 * position. promiseInput() must run before the dialog's buttons are used, since both submit and
 * cancel resolve answerPromise.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswer;
import com.ts.mobile.sdk.SecurityQuestionInputResponse;
import com.ts.mobile.sdk.SecurityQuestionStepDescription;
import com.ts.sdk.R;

import promise.Promise;

import java.util.ArrayList;
import java.util.HashSet;

// Shows all security questions of a step in one dialog and submits the non-empty
// answers together once enough of them have been filled in.
public class SecurityQuestionSession
        extends MultiInputQuestionsSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> {

    // state of the current step: its dialog, its description and the questions answered so far
    private AlertDialog questionDialog;
    /**
     * Null until setInputStep() runs, so the getters and onAnswerChanged depend on a step having
     * been set.
     */
    private SecurityQuestionStepDescription securityQuestionStep;
    /**
     * A set, so typing further characters into an already answered field does not count that
     * question twice.
     */
    private HashSet<SecurityQuestion> selectedQuestions;

    // handed to the SDK by promiseInput() and resolved with the answers or a cancel request
    private Promise<InputOrControlResponse<SecurityQuestionInputResponse>, Void> answerPromise;

    public SecurityQuestionSession(ViewGroup container) {
        super(container);
    }

    @Override
    public void setInputStep(
            Integer stepIndex,
            Integer totalSteps,
            SecurityQuestionStepDescription stepDescription) {

        securityQuestionStep = stepDescription;

        // A new set for every step, so answers from a previous step never count towards this
        // step's minimum.
        selectedQuestions = new HashSet<>();

        // one answer field per question; the submit button stays disabled until enough are answered
        questionDialog = buildQuestionsDialog(AuthenticatorType.Questions,
                stepDescription.getSecurityQuestions().size(),
                new QuestionsSessionBase.QuestionsCallback() {
                    @Override
                    public void onCancel() {
                        answerPromise.resolve(InputOrControlResponse.createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
                    }

                    @Override
                    public void onSubmit(String[] answers) {
                        // Empty fields are dropped here, so the list can be shorter than the
                        // number of questions.
                        ArrayList<SecurityQuestionAndAnswer> answerList = buildAnswerList(answers);

                        answerPromise.resolve(InputOrControlResponse.createInputResponse(
                                SecurityQuestionInputResponse.createSecurityQuestionAnswersInputResponse(answerList)));
                    }
                })
                .setCancelable(false).show();

        // getButton returns the button only after show(), so it must be disabled after the chained
        // show(); it stays disabled until onAnswerChanged reaches the minimum.
        questionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Index i of answers is paired with question i of the step. For example, answers {"", "blue",
     * "Rex"} give two pairs, for the second and third questions.
     */
    private ArrayList<SecurityQuestionAndAnswer> buildAnswerList(String[] answers) {
        ArrayList<SecurityQuestionAndAnswer> answerList =
                new ArrayList<>();

        for (int i = 0; i < answers.length; i++) {
            String ans = answers[i];

            // TextUtils.isEmpty treats both null and "" as unanswered.
            if (!TextUtils.isEmpty(ans)) {
                SecurityQuestionAnswer securityQuestionAnswer =
                        SecurityQuestionAnswer.createWithText(ans);

                SecurityQuestion question =
                        securityQuestionStep.getSecurityQuestions().get(i);

                SecurityQuestionAndAnswer securityQuestionAndAnswer =
                        SecurityQuestionAndAnswer.createAnswerToQuestion(question,
                                securityQuestionAnswer);

                answerList.add(securityQuestionAndAnswer);
            }
        }
        return answerList;
    }

    @Override
    public Promise<InputOrControlResponse<SecurityQuestionInputResponse>, Void> promiseInput() {
        // A new promise for each input round; the dialog callbacks always resolve the latest one.
        this.answerPromise = new Promise<>();

        return answerPromise;
    }

    @Override
    protected String getQuestionHint(AuthenticatorType type, int index) {
        // The same hint is used for every field; the type and index are not used.
        return getContainer().getResources().getString(R.string.ts_authenticator_security_questions_answer_here);
    }

    @Override
    protected Object getQuestionTag(int index) {
        // The tag is the SecurityQuestion object itself, which is what lets onAnswerChanged
        // recognise the field with instanceof.
        return securityQuestionStep.getSecurityQuestions().get(index);
    }

    @Override
    protected String getQuestionLabel(AuthenticatorType type, int index) {
        return securityQuestionStep.getSecurityQuestions().get(index).getSecurityQuestionText();
    }

    @Override
    protected String getHeaderText() {
        // With a single question the header is empty. With three questions and a minimum of two,
        // the string resource is formatted with 2 and 3.
        if (securityQuestionStep.getSecurityQuestions().size() > 1) {
            return getContainer().getResources().getString(R.string.ts_authenticator_security_questions_answer,
                    securityQuestionStep.getMinAnswersNeeded(),
                    securityQuestionStep.getSecurityQuestions().size());
        }
        return "";
    }

    @Override
    protected void onAnswerChanged(Editable editable, EditText dataField) {

        String answer = editable.toString();
        Object tag = dataField.getTag();
        // track which questions have a non-empty answer and enable submitting
        // once at least the required number of them is answered
        if (tag instanceof SecurityQuestion) {
            if (!"".equals(answer)) {
                selectedQuestions.add((SecurityQuestion) tag);

                // With a minimum of 2, the first answered field leaves submit disabled and the
                // second enables it.
                if (selectedQuestions.size() >= securityQuestionStep.getMinAnswersNeeded()) {
                    questionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            } else {
                selectedQuestions.remove(tag);

                // Clearing one of two answered fields drops the size to 1, below the minimum of 2,
                // and disables submit again.
                if (selectedQuestions.size() < securityQuestionStep.getMinAnswersNeeded()) {
                    questionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        }
    }
}
