/*
 * Callbacks the presenter uses to update the amount screen's text, header, dialog and Continue
 * state.
 */
package app.deposit;

public interface AmountView {
    void showHeader(String header);

    void enableContinue();

    void disableContinue();

    void showLimitError(String maxValue);

    void setAmountText(String amountText);
}
