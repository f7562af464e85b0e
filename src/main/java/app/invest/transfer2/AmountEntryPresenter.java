package app.invest.transfer2;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.util3.CurrencyFormatter;

/**
 * Keeps the amount typed on the invest transfer number pad (digits, one decimal point, at most two
 * decimals, the delete key removing the last character) and adds quick amounts to it; the amount is
 * shown in dollars and Done is enabled while it is above zero.
 */
public class AmountEntryPresenter implements AmountEntryPresenterContract {

    /** The same quick amounts as the other amount pads of the app. */
    private static final List<String> QUICK_AMOUNTS = Arrays.asList("+$50", "+$100", "+$250", "+$1,000");

    @Inject
    Resources resources;

    private final AmountEntryView view;
    private String entered = "";

    public AmountEntryPresenter(AmountEntryView view) {
        AllyBankApplication.getComponent().inject(this);
        this.view = view;
    }

    @Override
    public void show(Activity activity) {
        view.showQuickAmountOptions(QUICK_AMOUNTS);
        view.showQuickAmounts();
        if (activity != null) {
            // The number pad fills the width and the lower half of the screen.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            view.setButtonLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    metrics.heightPixels / 2));
        }
        display();
    }

    @Override
    public void onKeyPress(String key, String currentText) {
        if (key == null) {
            return;
        }
        if (key.equals(resources.getString(R.string.amount_delete))) {
            if (!entered.isEmpty()) {
                entered = entered.substring(0, entered.length() - 1);
            }
        } else if (key.equals(".")) {
            if (!entered.contains(".")) {
                entered = entered.isEmpty() ? "0." : entered + ".";
            }
        } else {
            int point = entered.indexOf('.');
            if (point < 0 || entered.length() - point <= 2) {
                entered = entered.equals("0") ? key : entered + key;
            }
        }
        display();
    }

    @Override
    public void onQuickAmount(String key, String currentText) {
        BigDecimal sum = parse(currentText).add(parse(key));
        entered = sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        display();
    }

    @Override
    public String formatAmount(String text) {
        return CurrencyFormatter.formatBigDecimal(parse(text));
    }

    @Override
    public void reset() {
        entered = "";
        display();
    }

    private BigDecimal amount() {
        return parse(entered);
    }

    private static BigDecimal parse(String text) {
        String plain = text == null ? "" : text.replaceAll("[^0-9.]", "");
        if (plain.isEmpty() || plain.equals(".")) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void display() {
        String text = CurrencyFormatter.formatBigDecimal(amount());
        view.setAmountText(text);
        view.setAccessibilityText(text);
        view.setContinueEnabled(amount().signum() > 0);
        view.refreshAccessibility();
    }
}
