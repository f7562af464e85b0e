/*
 * Lists linked bank accounts as clickable rows showing the name with a masked number, a dollar
 * balance or status text, and a colored bar, and reports the tapped AccountSummary to a listener.
 * The adapter keeps the Context from the latest onCreateViewHolder call, which bindAccount needs
 * to resolve the bar color; a holder is created, setting that field, before it is first bound.
 * Clicks resolve the holder's current position through getAccount, giving null for a stale
 * position.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.content.Context;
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

import app.util3.CurrencyFormatter;
import holding.AccountSummary;
import androidx.core.content.ContextCompat;

public class LinkedBankAccountsAdapter extends RecyclerView.Adapter<LinkedBankAccountsAdapter.AccountSelectionHolder> {

    private final List<AccountSummary> accounts;

    private final OnLinkedAccountSelectedListener listener;

    /**
     * Set in onCreateViewHolder from the parent and read when resolving bar colors in bindAccount.
     */
    private Context context;

    public interface OnLinkedAccountSelectedListener {

        void onLinkedAccountSelected(AccountSummary account);
    }

    public LinkedBankAccountsAdapter(List<AccountSummary> accounts, OnLinkedAccountSelectedListener listener) {
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AccountSelectionHolder holder, int position) {
        AccountSelectionHolder.bind(holder, position);
    }

    @Override
    public AccountSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.invest_transfer_linked_bank_accounts_list_item, parent, false);
        context = parent.getContext();
        return new AccountSelectionHolder(layout);
    }

    public AccountSummary getAccount(int index) {
        // Returns null for a null list or any index outside 0..size-1, such as -1 for a removed
        // holder.
        return accounts != null && index > -1 && index < accounts.size() ? accounts.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    class AccountSelectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.account_view)
        ConstraintLayout accountView;

        @BindView(R.id.view_color_bar)
        View colorBar;

        @BindView(R.id.text_account_name_number)
        TextView textAccountName;

        @BindView(R.id.text_account_balance)
        TextView textAccountBalance;

        AccountSelectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindAccount(int index) {
            AccountSummary account = accounts.get(index);

            // An account with no number shows its name alone; otherwise the masked number is
            // appended directly after the name, with no separator added here.
            if(TextUtils.isEmpty(account.number)) {
                textAccountName.setText(account.name);
            }
            else {
                textAccountName.setText(account.name + account.getMaskedNumber());
            }

            if(!TextUtils.isEmpty(account.getBalance())) {
                // Replaces the text, as the status branch does.
                textAccountBalance.setText(" " + CurrencyFormatter.formatStringDollars(account.getBalance()));
            } else {
                // With no balance, the status text takes the balance slot.
                textAccountBalance.setText(account.statusText);
            }

            // getBarColor must return a color resource id, since it is passed to
            // ContextCompat.getColor.
            colorBar.setBackgroundColor(ContextCompat.getColor(context, account.getBarColor()));

            accountView.setOnClickListener(this);

            int accountNumber = index + 1;
            // Built from the texts just set, so a screen reader hears name, balance or status,
            // then position; index 2 in a list of 3 ends with "item 3 of 3".
            accountView.setContentDescription(textAccountName.getText() + " " + textAccountBalance.getText() + " item " + accountNumber + " of " + getItemCount());
        }

        static void bind(AccountSelectionHolder holder, int position) {
            holder.bindAccount(position);
        }

        @Override
        public void onClick(View view) {
            listener.onLinkedAccountSelected(getAccount(getAdapterPosition()));
        }
    }
}
