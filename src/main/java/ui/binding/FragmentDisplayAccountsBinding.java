/*
 * Binds the fragment_display_accounts layout, a LinearLayout holding a header text, an expandable
 * account list and a text for the case with no accounts. inflate builds the tree and passes it to
 * bind. bind requires all three ids and throws, naming the first one absent, so any binding it
 * returns has both public views set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDisplayAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView allAccountsList;

  @NonNull
  public final TextView noAccountMessageText;

  private FragmentDisplayAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerMessageText, @NonNull ExpandableListView allAccountsList,
      @NonNull TextView noAccountMessageText) {
    this.rootView = rootView;
    this.allAccountsList = allAccountsList;
    this.noAccountMessageText = noAccountMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false avoids attaching the view inside the inflater, which would return the parent;
    // attachment, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_display_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAccountsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Lookups run in the order below. If several ids are missing, only the first is reported:
    // billpay_headermessage is checked before the list and the message text.
    missingId: {
      id = R.id.billpay_headermessage;
      TextView headerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageText == null) {
        break missingId;
      }

      id = R.id.transfer_list_view_all_accounts;
      ExpandableListView allAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (allAccountsList == null) {
        break missingId;
      }

      id = R.id.transfer_no_account_message_texview;
      TextView noAccountMessageText = ViewBindings.findChildViewById(rootView, id);
      if (noAccountMessageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDisplayAccountsBinding((LinearLayout) rootView, headerMessageText,
          allAccountsList, noAccountMessageText);
    }
    // id still holds the value of the lookup that broke out, so the resolved name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
