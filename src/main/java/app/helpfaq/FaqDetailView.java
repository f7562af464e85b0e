/*
 * Receives the question, the answer or a no-answer state from FaqDetailPresenter.
 */
package app.helpfaq;

public interface FaqDetailView {

    void showQuestion(String question);

    void showNoAnswer();

    void showAnswer(String answer);

}
