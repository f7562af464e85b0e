/*
 * Binds a disclosure layout rooted at a LinearLayout that holds six required TextViews: a title, a
 * general body, and label/content pairs for bank and invest. inflate builds the view and hands it
 * to bind. bind checks each ID in turn and throws a NullPointerException naming the first one it
 * cannot find. Every view it looks up is exposed as a public field.
 */
package ui.binding;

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

public final class SnapshotDisclosureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final TextView bankContent;

  @NonNull
  public final TextView generalContent;

  @NonNull
  public final TextView invest;

  @NonNull
  public final TextView investContent;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private SnapshotDisclosureBinding(@NonNull LinearLayout rootView, @NonNull TextView bank,
      @NonNull TextView bankContent, @NonNull TextView generalContent, @NonNull TextView invest,
      @NonNull TextView investContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.bank = bank;
    this.bankContent = bankContent;
    this.generalContent = generalContent;
    this.invest = invest;
    this.investContent = investContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView attaches the root afterwards. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.snapshot_disclosure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotDisclosureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first miss ends the block. If both the bank and title
    // views are absent, for example, the message names the bank ID because it is tried first.
    missingId: {
      id = R.id.snapshot_disclosure_bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_bank_content;
      TextView bankContent = ViewBindings.findChildViewById(rootView, id);
      if (bankContent == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_general_content;
      TextView generalContent = ViewBindings.findChildViewById(rootView, id);
      if (generalContent == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_invest;
      TextView invest = ViewBindings.findChildViewById(rootView, id);
      if (invest == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_invest_content;
      TextView investContent = ViewBindings.findChildViewById(rootView, id);
      if (investContent == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all six lookups succeed.
      return new SnapshotDisclosureBinding((LinearLayout) rootView, bank, bankContent,
          generalContent, invest, investContent, title);
    }
    // getResourceName turns the numeric id into its "<package>:id/<name>" form so the exception
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
