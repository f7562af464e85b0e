/*
 * Shows a number pad and hands the entered value to the hosting context when done is pressed.
 * onCreateView builds a fresh AmountKeypadAdapter around the layout's text view, releasing any
 * earlier one. The done listener reads the keypad's text, strips leading zeros, and either passes
 * the value to FrequencySelectionListener.onNumberSelected or shows an error dialog. The host
 * context is expected to implement that listener.
 */
package transfers2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.design.ui.base.BaseFragment;

import app.account.support.Logger;
import app.transfers.viewmodel2.FrequencySelectionListener;

/**
 * Number selection for a transfer
 */

public class TransferNumberFragment extends BaseFragment {

    private static final String TAG = TransferNumberFragment.class.getSimpleName();
    private GridView padGrid = null;

    private TextView amountText = null;
    private AmountKeypadAdapter keypad = null;

    private FrequencySelectionListener transferListener = null;

    @Override
    public CharSequence getTitle() {
        return getString(R.string.transfer_Number_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            transferListener = (FrequencySelectionListener) context;

        } catch (ClassCastException ex) {
            // A host that does not implement the listener only causes an error log, and
            // transferListener stays null.
            Logger.e(TAG, getString(com.dralevan.R.string.interfaceError));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.numerical_input, container, false);
        padGrid = view.findViewById(R.id.app_amount_grid_number_pad);
        amountText = view.findViewById(R.id.app_amount_text_view_amount);
        // A view recreated while the fragment lives still has the old adapter, which points at the
        // old text view, so it is released before a new one is built.
        if (null != keypad) {
            keypad.release();
            keypad = null;
        }
        View done = view.findViewById(R.id.app_deposit_prepare_button_done);
        done.setOnClickListener(doneClickListener);
        keypad = new AmountKeypadAdapter(requireContext(), amountText);
        padGrid.setAdapter(keypad);
        return view;
    }

    @Override
    public void onDestroy() {
        padGrid = null;
        amountText = null;
        keypad = null;
        transferListener = null;

        doneClickListener = null;

        super.onDestroy();
    }

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String amount = null;
            if (null != keypad) {
                amount = keypad.getAmount();
                // Leading zeros are stripped only when more than one character is present, e.g.
                // "007" becomes "7" and "00" becomes empty, while a lone "0" stays as it is.
                if (amount.trim().length() > 1) {
                    amount = amount.replaceAll("^0*", "");
                }
            }

            // The value must parse as an int greater than 1, so "0", "1" and empty text all lead
            // to the error dialog.
            if (!TextUtils.isEmpty(amount) && (Integer.parseInt(amount) > 1)) {
                transferListener.onNumberSelected(amount);

            } else {
                showDialog(getString(R.string.transfer_end_number_error),
                        getString(R.string.transfer_end_number_errorMessage), null,
                        null, false, null, null, null, null);
            }

        }
    };

}
