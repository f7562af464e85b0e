package app.invest.transfer2;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The invest transfer amount pad: the presenter that keeps the typed amount, and the view
 * (TransferAmountFragment) that shows it with the number and quick-amount pads.
 */
public interface AmountEntryPresenterContract {

    void show(Activity activity);

    void onKeyPress(String key, String currentText);

    void onQuickAmount(String key, String currentText);

    String formatAmount(String text);

    void reset();

    interface AmountEntryView {
        void setAmountText(String amount);

        void refreshAccessibility();

        void showQuickAmountOptions(List<String> quickAmounts);

        void showQuickAmounts();

        void setButtonLayout(LinearLayout.LayoutParams layoutParams);

        void setContinueEnabled(boolean enabled);

        void setAccessibilityText(String text);
    }
}
