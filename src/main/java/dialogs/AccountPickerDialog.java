/*
 * Shows a non-cancelable alert dialog that lists investment accounts in a vertical RecyclerView
 * and reports the confirmed choice to a listener. The constructor fixes the list and the starting
 * index. The adapter's selection callback copies the adapter's current index into selectedIndex,
 * and the positive button hands that index and its account to the listener, which is read at click
 * time. Each call to show builds a fresh dialog.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.invest.account.InvestmentAccountInfo;

import listeners.AccountSelectionListener;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import app.invest.InvestPreferences;

import java.util.List;

import ui.accountselect.AccountSelectAdapter;

public class AccountPickerDialog {

    private final Context context;
    private final List<InvestmentAccountInfo> accounts;
    /**
     * Index into accounts of the current choice. It starts at the constructor value and is
     * overwritten by onSelectionChanged, so it must stay within the list bounds for
     * onPositiveClick.
     */
    private int selectedIndex;

    private AccountSelectionListener listener;

    public AccountPickerDialog(Context context, List<InvestmentAccountInfo> accounts, int selectedIndex) {
        this.context = context;
        this.accounts = accounts;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Builds one display string per account in list order, so position i of the result matches
     * accounts.get(i) and the adapter's index can be used directly against accounts. Each string
     * fills the account-name format resource with a masked display name and a masked account
     * number.
     */
    private String[] formatAccountNames(List<InvestmentAccountInfo> accounts) {
        String[] accountNames = new String[accounts.size()];
        InvestmentAccountInfo accountRecord;
        for (int i = 0; i < accounts.size(); i++) {
            accountRecord = accounts.get(i);
            accountNames[i] = context.getResources().getString(R.string.navmenu_account_picker_account_name,
                    app.support.AccountMasker.maskAccount(accountRecord.getDisplayName()),
                    app.util3.AccountMasker.maskAccountNumber(accountRecord.getAccountNumber(),2));
        }
        return accountNames;
    }

    private void onPositiveClick(DialogInterface dialoginterface, int i) {
        // Throws IndexOutOfBoundsException if selectedIndex is outside accounts, for example with
        // an empty list and index 0.
        InvestmentAccountInfo accountRecord = accounts.get(selectedIndex);

        // With no listener set, confirming only closes the dialog.
        if(null != listener) {
            listener.onAccountSelected(selectedIndex, accountRecord);
        }
    }

    /**
     * The negative button does nothing beyond the dialog's default dismissal, so no listener call
     * is made.
     */
    private static void onNegativeClick(DialogInterface dialoginterface, int i) {

    }

    /**
     * The clicked view is ignored because the index comes from the adapter, and a null adapter
     * leaves the previous index in place.
     */
    private void onSelectionChanged(RecyclerView value, View v) {
        if(value.getAdapter() != null) {
            selectedIndex = ((AccountSelectAdapter) value.getAdapter()).getSelectedIndex();
        }
    }

    public void setListener(AccountSelectionListener eventListener) {
        listener = eventListener;
    }

    public void show() {
        String[] accountNames = formatAccountNames(accounts);

        LayoutInflater layoutinflater = (LayoutInflater) (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root_view = layoutinflater.inflate(R.layout.account_dialog_picker_selection, null);
        Builder builder = new Builder(context, R.style.ai_alert_dialog_constrained_width);
        builder.setView(root_view);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(com.dralevan.R.string.positive_button), (dialog, which) -> onPositiveClick(dialog, which) );
        builder.setNegativeButton(context.getString(com.dralevan.R.string.negative_button), (dialog, which) -> onNegativeClick(dialog, which) );

        RecyclerView recyclerView = root_view.findViewById(R.id.invest_account_picker_recycler_view);
        // The adapter receives the formatted names and selectedIndex as its starting selection,
        // and its callback refreshes selectedIndex from the adapter on each change.
        recyclerView.setAdapter(new AccountSelectAdapter(selectedIndex, accountNames,  value -> onSelectionChanged(recyclerView, value)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        AlertDialog dialog = builder.create();

        View mTitleView = layoutinflater.inflate(R.layout.invest_alert_dlg_title, null);
        TextView textTitle = mTitleView.findViewById(com.dralevan.wealth.R.id.text_title);
        textTitle.setText(com.dralevan.R.string.choose_account);

        // The title is white only when the dark theme is on and the application's timed-out flag
        // is set; every other case uses black.
        if (InvestPreferences.getInstance().isDarkTheme()) {
            if (AllyBankApplication.isTimedOutFlag()) {
                textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.white));
            } else {
                textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
            }
        } else {
            textTitle.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
        }

        // The custom title is attached after create() and before show().
        dialog.setCustomTitle(mTitleView);
        dialog.show();
    }
}
