package com.dralevan.common.objects;

/**
 * One help entry: a question (or section title) with its answer, an optional address and an
 * answer footer.
 */
public class HelpContent {

    private String question;
    private String answer;
    private String address;
    private String answerFooter;

    public HelpContent(String question, String answer, String address, String answerFooter) {
        this.question = question;
        this.answer = answer;
        this.address = address;
        this.answerFooter = answerFooter;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAddress() {
        return address;
    }

    public String getAnswerFooter() {
        return answerFooter;
    }
}
