/*
 * Binds the listitem_transfer_bucket layout, rooted in a ConstraintLayout, exposing a divider view
 * and two text views for a bucket's notice and selection. inflate builds the tree and calls bind,
 * which checks five children in the order divider, icon, notice, selection and buckets view, and
 * throws a NullPointerException naming the first absent id. The root is cast to ConstraintLayout
 * only after every lookup succeeds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ListItemTransferBucketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the transfer_account_divider id satisfies
   * bind; no cast to a narrower type is made.
   */
  @NonNull
  public final View accountDivider;

  @NonNull
  public final TextView bucketNotice;

  @NonNull
  public final TextView bucketSelection;

  /**
   * bucketNotice and bucketSelection are adjacent TextViews, so their positions must match the
   * call in bind or the two fields swap silently.
   */
  private ListItemTransferBucketBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountDivider, @NonNull ImageView bucketIcon,
      @NonNull TextView bucketNotice, @NonNull TextView bucketSelection,
      @NonNull LinearLayout bucketsView) {
    this.rootView = rootView;
    this.accountDivider = accountDivider;
    this.bucketNotice = bucketNotice;
    this.bucketSelection = bucketSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTransferBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // returning the root itself; addView then attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_transfer_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTransferBucketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.transfer_account_divider;
      View accountDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.transfer_bucket_icon;
      ImageView bucketIcon = ViewBindings.findChildViewById(rootView, id);
      if (bucketIcon == null) {
        break missingId;
      }

      id = R.id.transfer_bucket_notice;
      TextView bucketNotice = ViewBindings.findChildViewById(rootView, id);
      if (bucketNotice == null) {
        break missingId;
      }

      id = R.id.transfer_bucket_selection;
      TextView bucketSelection = ViewBindings.findChildViewById(rootView, id);
      if (bucketSelection == null) {
        break missingId;
      }

      id = R.id.transfer_buckets_view;
      LinearLayout bucketsView = ViewBindings.findChildViewById(rootView, id);
      if (bucketsView == null) {
        break missingId;
      }

      return new ListItemTransferBucketBinding((ConstraintLayout) rootView, accountDivider,
          bucketIcon, bucketNotice, bucketSelection, bucketsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
