/*
 * Base holder for every account row: it finds the account_name view once, so each row layout needs
 * that id, and bind fills it in.
 */
package app.accounts.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

abstract class AccountViewHolder extends RecyclerView.ViewHolder {
  private final TextView accountNameView;

  AccountViewHolder(View itemView) {
    super(itemView);
    accountNameView = itemView.findViewById(R.id.account_name);
  }

  void bind(AccountItem item) {
    accountNameView.setText(item.getAccountName());
  }
}
