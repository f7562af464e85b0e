/*
 * Binds the layout for moving an amount between two buckets: the from and to bucket menu items,
 * the amount menu item and a submit button, under a NestedScrollView root. Callers inflate the
 * layout themselves and pass its root to bind. bind checks the four IDs in order and throws,
 * naming the first absent one.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;

public final class TwoBucketsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MenuItemView fromBucketMenuItem;

  @NonNull
  public final MenuItemView moveAmountMenuItem;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MenuItemView toBucketMenuItem;

  /**
   * Private; reached only after bind has found all four children, and every one of them is stored.
   */
  private TwoBucketsBinding(@NonNull NestedScrollView rootView,
      @NonNull MenuItemView fromBucketMenuItem, @NonNull MenuItemView moveAmountMenuItem,
      @NonNull Button submitButton, @NonNull MenuItemView toBucketMenuItem) {
    this.rootView = rootView;
    this.fromBucketMenuItem = fromBucketMenuItem;
    this.moveAmountMenuItem = moveAmountMenuItem;
    this.submitButton = submitButton;
    this.toBucketMenuItem = toBucketMenuItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoBucketsBinding bind(@NonNull View rootView) {
    int id;
    // Both bucket items share the MenuItemView type, so only the two_buckets_from_bucket and
    // two_buckets_to_bucket IDs keep them apart. A mismatched view class under either ID throws
    // ClassCastException at the typed assignment.
    missingId: {
      id = R.id.two_buckets_from_bucket;
      MenuItemView fromBucketMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (fromBucketMenuItem == null) {
        break missingId;
      }

      id = R.id.two_buckets_move_this_amount;
      MenuItemView moveAmountMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (moveAmountMenuItem == null) {
        break missingId;
      }

      id = R.id.two_buckets_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.two_buckets_to_bucket;
      MenuItemView toBucketMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (toBucketMenuItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView.
      return new TwoBucketsBinding((NestedScrollView) rootView, fromBucketMenuItem,
          moveAmountMenuItem, submitButton, toBucketMenuItem);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null, and it is
    // turned into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
