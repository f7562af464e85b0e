/*
 * Holder for the edit row type: it shows the account name, the available balance and the overdraft
 * account name, and sends edit and remove taps to EditActions.
 */
package app.accounts.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

class EditViewHolder extends AccountViewHolder {
  private final Context appContext;
  private final TextView availableBalanceView;
  private final TextView overdraftAccountNameView;

  EditViewHolder(View itemView, EditActions action) {
    super(itemView);
    // The application context outlives the row's view; it is used only to read the balance format
    // string.
    appContext = itemView.getContext().getApplicationContext();
    itemView.findViewById(R.id.edit_button)
        .setOnClickListener(view -> onEditClicked(action, view));
    itemView.findViewById(R.id.remove_button)
        .setOnClickListener(view -> onRemoveClicked(action, view));

    availableBalanceView = itemView.findViewById(R.id.available_balance);
    overdraftAccountNameView = itemView.findViewById(R.id.overdraft_account_name);
  }

  private void onEditClicked(EditActions action, View view) {
    // The position is read at tap time, so it follows moves in the list; NO_POSITION is passed on
    // and the adapter ignores it.
    action.onEdit(getAdapterPosition());
  }

  private void onRemoveClicked(EditActions action, View view) {
    action.onRemove(getAdapterPosition());
  }

  @Override
  void bind(AccountItem item) {
    super.bind(item);
    String format = appContext.getString(R.string.ots_available_balance);
    availableBalanceView.setText(String.format(format, item.getAvailableBalance()));
    overdraftAccountNameView.setText(item.getOverdraftAccountName());
  }

  public interface EditActions {
    void onRemove(int position);

    void onEdit(int position);
  }
}
