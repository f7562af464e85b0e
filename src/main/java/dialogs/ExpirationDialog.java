/*
 * Shows a non-cancelable dialog with a NumberPicker over formatted expiry dates and reports the
 * confirmed date to a listener. The dialog registers itself as the picker's change listener, so
 * scrolling updates selectedIndex. The positive button passes that index and the matching
 * ExpiryInfo to the listener, while the negative button only closes the dialog.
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

import app.orders.ExpiryInfo;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import app.invest.InvestPreferences;

import java.util.ArrayList;

public class ExpirationDialog implements NumberPicker.OnValueChangeListener {

    private final Context context;
    private final ArrayList<ExpiryInfo> dates;
    private int selectedIndex;

    private ExpirationSelectionListener listener;
    public ExpirationDialog(Context context, ArrayList<ExpiryInfo> dates, int selectedIndex) {
        this.context = context;
        this.dates = dates;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Position i of the result is dates.get(i).formatFullDate(), which lets picker values be used
     * directly as indexes into dates.
     */
    private String[] formatDates(ArrayList<ExpiryInfo> dates) {
        String[] expirationDates = new String[dates.size()];

        for (int i = 0; i < dates.size(); i++) {
            expirationDates[i] = dates.get(i).formatFullDate();
        }

        return expirationDates;
    }

    private void onPositiveClick(DialogInterface dialoginterface, int i) {
        // selectedIndex must be within dates. It holds the constructor value until the user moves
        // the picker.
        ExpiryInfo expiration = dates.get(selectedIndex);
        if(null != listener) {
            listener.onExpirationSelected(selectedIndex, expiration);
        }

    }

    private static void onNegativeClick(DialogInterface dialoginterface, int i) {

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The picker's range starts at 0 and its displayed values line up with dates, so newVal is
        // directly an index into dates; scrolling to the third date gives 2.
        this.selectedIndex = newVal;
    }

    public void setListener(ExpirationSelectionListener eventListener) {
        listener = eventListener;
    }

    public void show() {
        String[] expirationDates = formatDates(dates);
        Builder builder = new Builder(context, R.style.ai_alert_dialog);

        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root_view = layoutinflater.inflate(R.layout.expiration_dialog_picker_selection, null);
        builder.setView(root_view);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(com.dralevan.R.string.positive_button), (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(context.getString(com.dralevan.R.string.negative_button), (dialog, which) -> onNegativeClick(dialog, which));

        NumberPicker expirationPicker  = (NumberPicker) root_view.findViewById(R.id.pickerText);
        // Picker values run from 0 to length - 1, one per formatted date, so the list needs at
        // least one entry for the maximum not to fall below zero.
        expirationPicker.setMaxValue(expirationDates.length - 1);
        expirationPicker.setMinValue(0);
        expirationPicker.setDisplayedValues(expirationDates);
        // Wrapping is off, so the wheel stops at the first and last date.
        expirationPicker.setWrapSelectorWheel(false);
        expirationPicker.setOnValueChangedListener(this);
        // setValue does not call the change listener, so selectedIndex keeps its constructor value
        // until the user scrolls. The starting value must lie within the range set above.
        expirationPicker.setValue(selectedIndex);
        AlertDialog dialog = builder.create();

        View mTitleView = layoutinflater.inflate(R.layout.invest_alert_dlg_title, null);
        TextView textTitle = mTitleView.findViewById(com.dralevan.wealth.R.id.text_title);
        textTitle.setText(R.string.choose_expiration_date);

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
}
