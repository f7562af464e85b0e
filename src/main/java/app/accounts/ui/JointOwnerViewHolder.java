/*
 * Holder for the joint-owner row type: it shows only the account name. Its edit and remove buttons
 * report the position at tap time to JointOwnerActions.
 */
package app.accounts.ui;

import android.view.View;

import com.dralevan.MobileBanking.R;

class JointOwnerViewHolder extends AccountViewHolder {
  JointOwnerViewHolder(View itemView, JointOwnerActions action) {
    super(itemView);
    itemView.findViewById(R.id.edit_button)
        .setOnClickListener(view -> onEditClicked(action, view));
    itemView.findViewById(R.id.remove_button)
        .setOnClickListener(view -> onRemoveClicked(action, view));
  }

  private void onEditClicked(JointOwnerActions action, View view) {
    action.onEdit(getAdapterPosition());
  }

  private void onRemoveClicked(JointOwnerActions action, View view) {
    action.onRemove(getAdapterPosition());
  }

  public interface JointOwnerActions {
    void onRemove(int position);

    void onEdit(int position);
  }
}
