/*
 * Binds the header row of an account group and exposes the group's name and total texts, an outage
 * description and a warning icon. inflate creates the view detached, attaches it only on request
 * and passes it to bind. bind requires all four children, checked in the order name, total,
 * description, icon, and throws NullPointerException naming the first id absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnapshotAccountGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountTotalText;

  /**
   * Both outage views must exist in the layout for binding to succeed, whatever their visibility.
   */
  @NonNull
  public final TextView outageDescriptionText;

  @NonNull
  public final ImageView outageWarningIcon;

  private SnapshotAccountGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull TextView accountTotalText,
      @NonNull TextView outageDescriptionText, @NonNull ImageView outageWarningIcon) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.accountTotalText = accountTotalText;
    this.outageDescriptionText = outageDescriptionText;
    this.outageWarningIcon = outageWarningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters. The view is added
   * to parent afterwards if attachToParent is true, and that case requires parent to be non-null.
   */
  @NonNull
  public static SnapshotAccountGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snapshot_account_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotAccountGroupHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Suppose the total text is absent: the name lookup succeeds, the total lookup breaks out, and
    // the message ends with that id's resource name, a package prefix followed by
    // ":id/account_header_total".
    missingId: {
      id = R.id.account_header_name;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.account_header_total;
      TextView accountTotalText = ViewBindings.findChildViewById(rootView, id);
      if (accountTotalText == null) {
        break missingId;
      }

      id = R.id.outage_description;
      TextView outageDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (outageDescriptionText == null) {
        break missingId;
      }

      id = R.id.outage_warning_icon;
      ImageView outageWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (outageWarningIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SnapshotAccountGroupHeaderBinding((ConstraintLayout) rootView, accountNameText,
          accountTotalText, outageDescriptionText, outageWarningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
