// View binding of layout account_item.xml, with the views that app/accounts/list/AccountsAdapter.kt uses (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Binds the account_item layout's root LinearLayout and its six child views once, so callers read
 * fields instead of looking views up repeatedly.
 */
public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceLabelTv;

  @NonNull
  public final TextView accountBalanceValueTv;

  @NonNull
  public final View accountColor;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView accountStatusClosed;

  private AccountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountBalanceLabelTv, @NonNull TextView accountBalanceValueTv, @NonNull View accountColor, @NonNull LinearLayout accountContainer, @NonNull TextView accountNameTv, @NonNull TextView accountStatusClosed) {
    this.rootView = rootView;
    this.accountBalanceLabelTv = accountBalanceLabelTv;
    this.accountBalanceValueTv = accountBalanceValueTv;
    this.accountColor = accountColor;
    this.accountContainer = accountContainer;
    this.accountNameTv = accountNameTv;
    this.accountStatusClosed = accountStatusClosed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself, so bind
    // always receives the layout's own root rather than the parent that inflate would return with
    // true.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first required view that was not found; lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.account_balance_label_tv;
      TextView accountBalanceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLabelTv == null) {
        break missingId;
      }

      id = R.id.account_balance_value_tv;
      TextView accountBalanceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceValueTv == null) {
        break missingId;
      }

      id = R.id.account_color;
      View accountColor = ViewBindings.findChildViewById(rootView, id);
      if (accountColor == null) {
        break missingId;
      }

      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.account_status_closed;
      TextView accountStatusClosed = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusClosed == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; calling bind on another view
      // type throws ClassCastException.
      return new AccountItemBinding((LinearLayout) rootView, accountBalanceLabelTv, accountBalanceValueTv, accountColor, accountContainer, accountNameTv, accountStatusClosed);
    }
    // Reached only on a miss; getResourceName turns the id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
