/*
 * Binds one wealth account row. Its ConstraintLayout root holds text views for the balance,
 * account name, account number and loss/gain. inflate builds the row from layout_wealth_account
 * and hands it to bind, which checks each of the four text views before building a binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class WealthAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountBalance;

  public final TextView accountName;

  public final TextView accountNumber;

  public final TextView lossGain;

  private WealthAccountBinding(ConstraintLayout rootView,
      TextView accountBalance, ConstraintLayout rootLayout,
      TextView accountName, TextView accountNumber, TextView lossGain) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.lossGain = lossGain;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * IDs are checked in the order account_balance, account_name, account_number, loss_gain. For
   * example, a row lacking both account_name and loss_gain reports only account_name, because the
   * block exits at the first null.
   */
  public static WealthAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      // The cast sits after the balance lookup. A missing account_balance is reported before a
      // root that is not a ConstraintLayout, which throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.loss_gain;
      TextView lossGain = ViewBindings.findChildViewById(rootView, id);
      if (lossGain == null) {
        break missingId;
      }

      // getRoot returns this first argument; the rootLayout argument refers to the same object.
      return new WealthAccountBinding((ConstraintLayout) rootView, accountBalance, rootLayout,
          accountName, accountNumber, lossGain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is used during inflation only for layout params. Attaching happens here through
   * addView and only when attachToParent is true.
   */
  public static WealthAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wealth_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
