/*
 * Lists investment accounts with a caller-chosen row layout, showing each account's display name
 * and, when it has a nickname, a dollar-formatted value after the name. Each bind also builds an
 * accessibility description from the name, that value and the row's 1-based position. Rows are
 * clickable only when the layout is the available-accounts item. A click looks up the holder's
 * current position through getAccount and hands the account, or null for a stale position, to the
 * listener.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.invest.account.InvestmentAccountInfo;
import app.util3.CurrencyFormatter;

public class InvestAccountsAdapter extends RecyclerView.Adapter<InvestAccountsAdapter.AccountSelectionHolder> {

    private final List<InvestmentAccountInfo> accounts;

    private final OnAccountSelectedListener listener;

    /**
     * Layout inflated for every row; bindAccount also checks it to decide whether rows get a click
     * listener.
     */
    private final int layoutResId;

    public interface OnAccountSelectedListener {

        void onAccountSelected(InvestmentAccountInfo account);
    }

    public InvestAccountsAdapter(List<InvestmentAccountInfo> accounts, int layoutId, OnAccountSelectedListener listener) {
        this.accounts = accounts;
        this.layoutResId = layoutId;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AccountSelectionHolder holder, int position) {
        AccountSelectionHolder.bind(holder, position);
    }

    @Override
    public AccountSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        return new AccountSelectionHolder(layout);
    }

    public InvestmentAccountInfo getAccount(int index) {
        // Public and null-safe: returns null for a null list or an index outside 0..size-1, such
        // as -1 from a detached holder.
        return accounts != null && index > -1 && index < accounts.size() ? accounts.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    class AccountSelectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.account_view)
        ConstraintLayout accountView;

        @BindView(R.id.text_account_name_number)
        TextView textAccountName;

        @BindView(R.id.text_account_balance)
        TextView textAccountBalance;

        AccountSelectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindAccount(int index) {
            InvestmentAccountInfo account = accounts.get(index);

            StringBuilder contentDescription = new StringBuilder();

            textAccountName.setText(account.getDisplayName());
            contentDescription.append(account.getDisplayName());

            if(!TextUtils.isEmpty(account.getNickname())) {
                // Replaces the text, so a rebound holder shows this account's value only. The value
                // formatted as dollars is the nickname.
                textAccountBalance.setText(" " + CurrencyFormatter.formatStringDollars(account.getNickname()));
                contentDescription.append(textAccountBalance.getText());
            } else {
                // Clears text left from an earlier account when a recycled holder is rebound to an
                // account without a nickname.
                textAccountBalance.setText("");
            }

            // With any other layout no listener is set here, so rows in such lists do not report
            // selections.
            if(layoutResId == R.layout.invest_transfer_available_accounts_list_item) {
                accountView.setOnClickListener(this);
            }

            // For example, index 0 in a five-account list gives a description ending "item 1 of
            // 5".
            int accountNumber = index + 1;
            accountView.setContentDescription(contentDescription + " item " + accountNumber + " of " + getItemCount());
        }

        static void bind(AccountSelectionHolder holder, int index) {
            holder.bindAccount(index);
        }

        @Override
        public void onClick(View view) {
            listener.onAccountSelected(getAccount(getAdapterPosition()));
        }
    }
}
