/*
 * Shows vendor accounts as selectable rows and reports the tapped row. Each holder's bind reads
 * the account at its position, shows a suspended label and disables the text for suspended
 * accounts, and fills in the nickname, masked number and a balance line built from a string
 * resource. Taps on accounts that are not suspended store the holder's adapter position in
 * selectedPosition and pass it to the listener given at construction.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banking.model.VendorAccount;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.List;

public class FromAccountsRecyclerRegisteredAdapter extends RecyclerView.Adapter<FromAccountsRecyclerRegisteredAdapter.AccountViewHolder> {

    private final List<VendorAccount> accounts;
    private final LayoutInflater inflater;
    /**
     * -1 until a row is clicked; only onAccountClicked changes it.
     */
    private int selectedPosition = -1;
    private final OnAccountSelectedListener selectionListener;

    public FromAccountsRecyclerRegisteredAdapter(Context context, List<VendorAccount> accounts, OnAccountSelectedListener selectionListener) {
        // Kept by reference, so getItemCount and bind read the caller's list as it is at that
        // moment.
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
    }

    public VendorAccount getAccount(int position) {
        return this.accounts.get(position);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_selectable_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountNickname)
        TextView accountNickname;

        @BindView(R.id.accountNumber)
        TextView accountNumber;

        @BindView(R.id.accountBalance)
        TextView accountBalance;

        @BindView(R.id.accountSuspended)
        TextView accountSuspended;

        AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {
            VendorAccount account = getAccount(position);
            boolean suspended = account.isSuspended();

            accountSuspended.setVisibility(suspended? View.VISIBLE : View.GONE);
            accountNickname.setEnabled(!suspended);
            accountNumber.setEnabled(!suspended);
            accountBalance.setEnabled(!suspended);

            accountNickname.setText(account.getAccountNickname());
            accountNumber.setText(account.getMaskedAccountNumber());
            accountBalance.setText(itemView.getContext().getString(R.string.rdc_available_balance, account.getAvailableBalanceText()));

            View.OnClickListener onClickListener = this::onAccountClicked;
            // For active rows setOnClickListener already makes the view clickable; for suspended
            // rows the listener is removed and clickable is cleared, so a recycled holder does not
            // keep the click handling of an earlier active account.
            itemView.setOnClickListener(suspended? null : onClickListener );
            itemView.setClickable(!suspended);
        }

        private void onAccountClicked(View view) {
            // The position is read at click time, not taken from bind, so it reflects moves since
            // binding; it is -1 (RecyclerView.NO_POSITION) while the holder is not tied to a
            // current position.
            selectedPosition = getAdapterPosition();
            selectionListener.onAccountSelected(selectedPosition);
        }
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(int position);
    }
}
