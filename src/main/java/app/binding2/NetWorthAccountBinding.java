/*
 * Binds one net worth account row. Its ConstraintLayout root holds four text views: the balance,
 * the institution, the nickname with the masked account, and a timestamp. inflate builds the row
 * from layout_networth_account and hands it to bind. bind confirms all four text views exist
 * before it returns a binding.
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

public final class NetWorthAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountBalance;

  public final TextView institution;

  public final TextView nicknameWithMaskedAccount;

  public final TextView timestamp;

  private NetWorthAccountBinding(ConstraintLayout rootView,
      TextView accountBalance, ConstraintLayout rootLayout,
      TextView institution, TextView nicknameWithMaskedAccount,
      TextView timestamp) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.institution = institution;
    this.nicknameWithMaskedAccount = nicknameWithMaskedAccount;
    this.timestamp = timestamp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Required IDs are checked in this order: account_balance, institution,
   * nickname_with_masked_account, timestamp. The first null stops the checks, and its ID is the
   * one named in the exception.
   */
  public static NetWorthAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      // The root is cast here, after the balance lookup. A missing account_balance is therefore
      // reported before a wrong root type, which throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.institution;
      TextView institution = ViewBindings.findChildViewById(rootView, id);
      if (institution == null) {
        break missingId;
      }

      id = R.id.nickname_with_masked_account;
      TextView nicknameWithMaskedAccount = ViewBindings.findChildViewById(rootView, id);
      if (nicknameWithMaskedAccount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root passed first becomes getRoot's value; the later rootLayout argument refers to the
      // same object.
      return new NetWorthAccountBinding((ConstraintLayout) rootView, accountBalance, rootLayout,
          institution, nicknameWithMaskedAccount, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is given to the inflater only so the view gets matching layout params. Adding the
   * view to the parent is done separately when attachToParent is true, and a null parent with that
   * flag set fails at addView.
   */
  public static NetWorthAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_networth_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
