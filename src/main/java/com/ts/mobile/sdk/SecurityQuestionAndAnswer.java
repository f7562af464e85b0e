package com.ts.mobile.sdk;

import ixlebex.SecurityQuestionAndAnswerImpl;

/**
 * Encapsulates question and answer to it as an object. Used as a part of {@link SecurityQuestionInputResponse} input.
 *
 * @tsinterface
 */
public abstract class SecurityQuestionAndAnswer {
    /**
     * Both fields are set only through protected setters, so callers build instances with
     * createAnswerToQuestion.
     */
    public static String __norteraInterfaceName = "SecurityQuestionAndAnswer";

    /**
     * Get the answer to the question as an object.
     * @return the answer object
     */
    public SecurityQuestionAnswer getAnswer() {
        return mAnswer;
    }

    /**
     * Get the corresponding question to the answer as an object.
     * @return the question object
     */
    public SecurityQuestion getQuestion() {
        return mQuestion;
    }

    /**
     * Protected so that only subclasses such as the implementation class can fill the pair.
     */
    protected void setQuestion(SecurityQuestion question) {
        this.mQuestion = question;
    }

    protected void setAnswer(SecurityQuestionAnswer answer) {
        this.mAnswer = answer;
    }

    /**
     * @tsinit
     */
    public static SecurityQuestionAndAnswer createAnswerToQuestion(SecurityQuestion question, SecurityQuestionAnswer answer) { return SecurityQuestionAndAnswerImpl.create(question, answer); }

    /**
     * Fields sit after the methods; they stay null until the factory or a subclass sets them.
     */
    private SecurityQuestion mQuestion;
    private SecurityQuestionAnswer mAnswer;
}
