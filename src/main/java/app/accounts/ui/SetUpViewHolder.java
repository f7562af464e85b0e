/*
 * Holder for the set-up row type: it shows the account name and reports a tap on its one button
 * with the current adapter position.
 */
package app.accounts.ui;

import android.view.View;

import com.dralevan.MobileBanking.R;

class SetUpViewHolder extends AccountViewHolder {
  SetUpViewHolder(View itemView, SetUpActions action) {
    super(itemView);
    itemView.findViewById(R.id.set_up_button)
        .setOnClickListener(view -> onSetUpClicked(action, view));
  }

  private void onSetUpClicked(SetUpActions action, View view) {
    action.onSetUp(getAdapterPosition());
  }

  public interface SetUpActions {
    void onSetUp(int position);
  }
}
