/*
 * Binds the IRA distribution screen, a LinearLayout holding a list of distributions and a text
 * view. inflate builds the layout and hands the root to bind. bind finds the list first and then
 * the text, and throws a NullPointerException naming whichever one is missing first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankTransferIraHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView distributionList;

  @NonNull
  public final TextView distributionText;

  private BankTransferIraHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView distributionList, @NonNull TextView distributionText) {
    this.rootView = rootView;
    this.distributionList = distributionList;
    this.distributionText = distributionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankTransferIraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankTransferIraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make matching layout params, yet attachment stays
    // manual so the returned view is the layout root; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.fragment_bank_transfer_ira_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankTransferIraHomeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The list is looked up first; if both children are missing, the error names
      // ira_distribution_list, not the text view.
      id = R.id.ira_distribution_list;
      ListView distributionList = ViewBindings.findChildViewById(rootView, id);
      if (distributionList == null) {
        break missingId;
      }

      // The lookup searches the views below rootView, not rootView itself, so the root carrying
      // this id would not count.
      id = R.id.ira_distribution_text;
      TextView distributionText = ViewBindings.findChildViewById(rootView, id);
      if (distributionText == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root has that type; a different root fails with
      // ClassCastException after both children were found.
      return new BankTransferIraHomeBinding((LinearLayout) rootView, distributionList,
          distributionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
