/*
 * Inflates or binds one account row with a ConstraintLayout root and five text views for title,
 * name, subtitle, status and value. bind checks six ids, including a guide view that the
 * constructor receives as a parameter, and throws naming the first absent id. Otherwise each text
 * view becomes a public field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnapshotAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountSubtitle;

  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final TextView accountValue;

  /**
   * Five consecutive TextView parameters mean a swapped argument in bind still compiles but puts
   * text in the wrong field, so the order must match bind exactly.
   */
  private SnapshotAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTitle, @NonNull TextView accountName,
      @NonNull TextView accountSubtitle, @NonNull TextView accountStatus,
      @NonNull TextView accountValue, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.accountName = accountName;
    this.accountSubtitle = accountSubtitle;
    this.accountStatus = accountStatus;
    this.accountValue = accountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the row without attaching it, so the row root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.snapshot_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The accountTitle field is filled from the account_label id, so layout edits must keep that
      // id on the title view.
      id = R.id.account_label;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_subtitle;
      TextView accountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitle == null) {
        break missingId;
      }

      id = R.id.account_status;
      TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.account_value;
      TextView accountValue = ViewBindings.findChildViewById(rootView, id);
      if (accountValue == null) {
        break missingId;
      }

      // The guide is looked up as a plain View, so a view of any type under this id passes; only
      // its absence makes bind throw.
      id = R.id.view_guide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      return new SnapshotAccountItemBinding((ConstraintLayout) rootView, accountTitle, accountName,
          accountSubtitle, accountStatus, accountValue, viewGuide);
    }
    // id holds the failing lookup's id whenever the block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
