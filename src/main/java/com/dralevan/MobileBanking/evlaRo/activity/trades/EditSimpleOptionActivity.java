/*
 * Edits one leg of an option order with three NumberPickers (expiration, strike, call or put) and
 * a quantity field. onCreate reads the order from the extras, picks the leg at LEG_INDEX_TO_EDIT,
 * and fills every control from the leg and the order's expiry list. Moving the expiration picker
 * rebuilds the strike picker through showStrikes. Nothing is written to the leg until back is
 * pressed. onBackPressed then copies the controls into the leg and stores the order in InvestState
 * before finishing. The ButterKnife binding made in onCreate is released in onDestroy.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.spinner.SpinnerAutoComplete;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.invest.InvestState;
import app.orders.ExpiryInfo;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.orders.OrderHolder;
import app.support.DateUtils2;

/**
 * Edits one leg of an option order (expiration, strike, call or put, quantity); going back hands the
 * order to the options ticket, which reloads the legs' quotes (ACTION_KEY_TRADE_TAB_OPTION_EDITLEG).
 * Started by TradesOptionsFragment with ORDER, LEG_INDEX_TO_EDIT and the leg quote's ask and bid times.
 */
public class EditSimpleOptionActivity extends EvlaRoBaseActivity {

    View mViewToLoad;
    RelativeLayout mLayoutElTransaction;
    TextInputEditText mEditElTransaction_type;
    ImageView mImageTransactionType;
    LinearLayout mLayoutPickers;
    NumberPicker mExpirationPicker;
    NumberPicker mStrikePicker;
    NumberPicker mTypePicker;
    TextInputLayout mLayoutElQty;
    TextInputEditText mEditElQty;
    RelativeLayout mLayoutAutomcompleteQty;
    SpinnerAutoComplete mAutocompleteQuantity;
    QuoteAttributionView attributionView;

    /**
     * The type picker's value indexes this array: 0 is Call and 1 is Put.
     */
    private static final OptionType[] TYPES = {OptionType.Call, OptionType.Put};
    private OptionStrategy order;
    private OptionPosition leg;
    private ArrayList<ExpiryInfo> expiries;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_simple_option);
        // Must run after setContentView and before any bound field is used below.
        unbinder = ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The extras must be present, and ORDER must hold an OptionStrategy, or this line fails.
        order = (OptionStrategy) extras.getSerializable("ORDER");
        leg = order.getLegs().get(extras.getInt("LEG_INDEX_TO_EDIT"));
        expiries = order.getQuotes();
        attributionView.updateAttribution(true,
                DateUtils2.latest(extras.getString("INITIAL_ASK_TIME"), extras.getString("INITIAL_BID_TIME")));

        mEditElTransaction_type.setText(leg.getSide().getDescription());
        String[] dates = new String[expiries.size()];
        // An expiry is preselected when its getDay() equals the leg's getContracts(), the same
        // pair onBackPressed writes back. If none matches, index 0 is used; if several match, the
        // last one wins.
        int selected = 0;
        for (int i = 0; i < dates.length; i++) {
            dates[i] = expiries.get(i).formatFullDate();
            if (expiries.get(i).getDay() == leg.getContracts()) {
                selected = i;
            }
        }
        setValues(mExpirationPicker, dates, selected);
        mExpirationPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showStrikes(newVal));
        // Fills the strikes for the preselected expiry, because the listener above only fires on
        // later changes.
        showStrikes(selected);
        String[] types = {TYPES[0].toString(), TYPES[1].toString()};
        // Put selects index 1; any other type selects index 0 (Call).
        setValues(mTypePicker, types, leg.getSecurityType() == OptionType.Put ? 1 : 0);
        // Shows the quantity as a whole magnitude, e.g. -2.7 is shown as "2".
        mEditElQty.setText(String.valueOf((int) Math.abs(leg.getQuantity())));
    }

    /**
     * Clears the displayed values before changing the range. NumberPicker rejects a displayed
     * array shorter than the range, and the old array may not fit the new one. With an empty array
     * the range becomes 0..0 and the picker shows the bare number 0.
     */
    private void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : null);
        picker.setValue(selected);
    }

    /** The strikes of the picked expiration, the leg's strike selected when offered. */
    private void showStrikes(int expiryIndex) {
        ArrayList<Double> prices = expiries.get(expiryIndex).getPrices();
        String[] strikes = new String[prices.size()];
        int selected = 0;
        for (int i = 0; i < strikes.length; i++) {
            strikes[i] = DateUtils2.formatPrice(prices.get(i));
            // The leg's strike is matched exactly with Double.compare: 45.0 matches 45.0 but not
            // 45.01. With no match, the first strike stays selected.
            if (Double.compare(prices.get(i), leg.getPrice()) == 0) {
                selected = i;
            }
        }
        setValues(mStrikePicker, strikes, selected);
    }

    @Override
    public void onBackPressed() {
        // The picker's value is an index into expiries, set by setValues from the same list.
        ExpiryInfo expiry = expiries.get(mExpirationPicker.getValue());
        leg.setContracts(expiry.getDay());
        leg.setSymbol(expiry.getSymbol());
        // With no prices, the strike picker shows a bare 0, and get(0) on the empty list would
        // throw, so the leg keeps its old price.
        if (!expiry.getPrices().isEmpty()) {
            leg.setPrice(expiry.getPrices().get(mStrikePicker.getValue()));
        }
        leg.setSecurityType(TYPES[mTypePicker.getValue()]);
        // A blank field leaves the leg's quantity as it was. Text that is not a number makes
        // parseDouble throw.
        String qty = mEditElQty.getText() != null ? mEditElQty.getText().toString() : "";
        if (!qty.isEmpty()) {
            leg.setQuantity(Double.parseDouble(qty));
        }
        OrderHolder holder = new OrderHolder();
        holder.setOrder(order);
        // The order is stored before super.onBackPressed finishes the activity, so the options
        // ticket finds it tagged as an edited leg.
        InvestState.getInstance().setOptionsSettings(holder, ActionKey.ACTION_KEY_TRADE_TAB_OPTION_EDITLEG);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null when onCreate failed before ButterKnife.bind ran.
        if (unbinder != null) unbinder.unbind();
    }
}
