/*
 * Setters the presenter uses to fill the confirmation screen, each taking ready-formatted text.
 */
package deposit3;

public interface ConfirmationView {
    void setHelpText(String text);

    void setReferenceText(String text);

    void setDate(String date);

    void setAccountName(String accountName);

    void setAmount(String formattedAmount);

    void setNextStepsText(String nextStepsDescription);
}
