/*
 * Operations the amount fragment calls: load on view creation, continue, and submit the typed
 * amount.
 */
package app.deposit;

public interface AmountPresenter {
    void loadAmount();

    void onContinue();

    void onAmountChanged(String amount);
}
