/*
 * Shows a non-cancelable dialog with two NumberPickers, one over exchanges and one over exchange
 * criteria, and reports the confirmed pair to a listener. The constructor turns the starting enum
 * values into positions, and onValueChange keeps those positions current for whichever picker
 * moved. The positive button maps the positions back to enum constants before calling the
 * listener. When showExchange is false, the exchange picker is hidden and the exchange passed to
 * the constructor is reported unchanged.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.core.content.ContextCompat;

import listeners.MarketSelectionListener;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.ExchangeCriteria;

import app.invest.InvestPreferences;

public class MarketCriteriaDialog implements NumberPicker.OnValueChangeListener {

    private final Context context;
    private final boolean showExchange;
    /**
     * Cached enum arrays. Picker positions are read back as indexes into these, so position i on
     * screen stands for values()[i].
     */
    private final Exchange[] marketValues = Exchange.values();
    private final ExchangeCriteria[] criteriaValues = ExchangeCriteria.values();

    private int selectedMarketIndex;
    private int selectedCriteriaIndex;

    /**
     * Last confirmed values. With showExchange false, selectedMarket is never replaced and keeps
     * whatever the caller passed, including null.
     */
    private Exchange selectedMarket;
    private ExchangeCriteria selectedCriteria;

    private MarketSelectionListener listener;

    public MarketCriteriaDialog(Context context,
                                Exchange selectedMarket,
                                ExchangeCriteria selectedCriteria,
                                boolean showExchange) {

        this.context = context;
        this.showExchange = showExchange;

        this.selectedMarket = selectedMarket;
        this.selectedCriteria = selectedCriteria;

        this.selectedMarketIndex = indexOfMarket(selectedMarket);
        this.selectedCriteriaIndex = indexOfCriteria(selectedCriteria);
    }

    /**
     * Linear search that returns the position of the matching constant, or 0 when none matches. A
     * null argument also gives 0 because equals(null) is false, so the picker then starts on the
     * first criterion.
     */
    private int indexOfCriteria(ExchangeCriteria selectedCriteria) {
        for(int i = 0; i < criteriaValues.length; i++) {
            ExchangeCriteria value = criteriaValues[i];
            if(value.equals(selectedCriteria)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over exchanges; passing the third constant gives 2, and passing null gives 0.
     */
    private int indexOfMarket(Exchange selectedMarket) {
        for(int i = 0; i < marketValues.length; i++) {
            Exchange value = marketValues[i];
            if(value.equals(selectedMarket)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both positions are read at click time, so cancelling with the negative button leaves
     * selectedMarket and selectedCriteria as they were.
     */
    private void onPositiveClick(DialogInterface dialoginterface, int i) {
        if(showExchange) {
            this.selectedMarket = marketValues[selectedMarketIndex];
        }
        // The criteria picker is always shown, so its position is always applied.
        this.selectedCriteria = criteriaValues[selectedCriteriaIndex];

        if(null != listener) {
            listener.onMarketCriteriaSelected(this.selectedMarket, this.selectedCriteria);
        }
    }

    private static void onNegativeClick(DialogInterface dialoginterface, int i) {

    }

    public void show() {
        // These local string arrays shadow the enum fields and only supply labels. Their order is
        // what ties each label to values()[i] in onPositiveClick.
        String[] marketValues = Exchange.getValuesList();
        String[] criteriaValues = ExchangeCriteria.getValuesList();

        Builder builder = new Builder(context, R.style.ai_alert_dialog);

        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marketCriteriaView = layoutinflater.inflate(R.layout.dialog_market_movers_selection, null);
        builder.setView(marketCriteriaView);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(com.dralevan.R.string.positive_button), (dialog, which) -> onPositiveClick(dialog, which) );
        builder.setNegativeButton(context.getString(com.dralevan.R.string.negative_button), (dialog, which) -> onNegativeClick(dialog, which) );
        NumberPicker pickerExchange  = marketCriteriaView.findViewById(R.id.exchangePicker);
        // When hidden, the exchange picker gets no range or listener, so selectedMarketIndex never
        // changes and is not used on confirm.
        if(showExchange) {
            pickerExchange.setMaxValue(marketValues.length - 1);
            pickerExchange.setMinValue(0);
            pickerExchange.setDisplayedValues(marketValues);
            pickerExchange.setWrapSelectorWheel(false);
            pickerExchange.setOnValueChangedListener(this);
            pickerExchange.setValue(selectedMarketIndex);
        } else{
            pickerExchange.setVisibility(View.GONE);
        }

        NumberPicker pickerCriteria = (NumberPicker)marketCriteriaView.findViewById(R.id.exchangeCriteriaPicker);
        pickerCriteria.setMaxValue(criteriaValues.length - 1);
        pickerCriteria.setMinValue(0);
        pickerCriteria.setDisplayedValues(criteriaValues);
        pickerCriteria.setWrapSelectorWheel(false);
        pickerCriteria.setOnValueChangedListener(this);
        // setValue does not notify the listener, and the stored indexes already match these
        // starting positions.
        pickerCriteria.setValue(selectedCriteriaIndex);

        AlertDialog dialog = builder.create();

        View mTitleView  = layoutinflater.inflate(R.layout.invest_alert_dlg_title, null);
        TextView textTitle = mTitleView.findViewById(com.dralevan.wealth.R.id.text_title);
        textTitle.setText(R.string.choose_market_criteria);

        // The title is white only when the dark theme is on and the application's timed-out flag
        // is set; otherwise it is black.
        if (InvestPreferences.getInstance().isDarkTheme()) {
            if (AllyBankApplication.isTimedOutFlag()) {
                textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.white));
            } else {
                textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
            }
        } else {
            textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
        }

        dialog.setCustomTitle(mTitleView);
        dialog.show();
    }

    public void setListener(MarketSelectionListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // One listener serves both pickers, so the view id decides which index to update, and a
        // change from any other picker is ignored.
        if(picker.getId() == R.id.exchangePicker) {
            this.selectedMarketIndex = newVal;
        }

        if(picker.getId() == R.id.exchangeCriteriaPicker){
            this.selectedCriteriaIndex = newVal;
        }
    }
}
