/*
 * Binds the surprise savings add screen to typed fields. inflate and inflateInto create the view
 * tree from one layout and then call bind. bind looks up ten required descendants in order and
 * fails on the first one missing. Eight of them are stored as public fields. The views with IDs
 * linearLayout and textView must exist but are not kept.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FenroTixAddBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MenuItemView account;

  @NonNull
  public final LinearLayout accountNumberContainer;

  @NonNull
  public final TextView accountNumberTextView;

  @NonNull
  public final MenuItemView bucket;

  @NonNull
  public final TextView bucketHint;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout routingNumberContainer;

  @NonNull
  public final TextView routingNumberTextView;

  /**
   * Parameters are in bind's lookup order. linearLayout and textView arrive here but have no
   * field, so they are checked for presence and then dropped.
   */
  private FenroTixAddBinding(@NonNull NestedScrollView rootView,
      @NonNull MenuItemView account, @NonNull LinearLayout accountNumberContainer,
      @NonNull TextView accountNumberTextView, @NonNull MenuItemView bucket,
      @NonNull TextView bucketHint, @NonNull ConstraintLayout linearLayout, @NonNull Button next,
      @NonNull LinearLayout routingNumberContainer, @NonNull TextView routingNumberTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.account = account;
    this.accountNumberContainer = accountNumberContainer;
    this.accountNumberTextView = accountNumberTextView;
    this.bucket = bucket;
    this.bucketHint = bucketHint;
    this.next = next;
    this.routingNumberContainer = routingNumberContainer;
    this.routingNumberTextView = routingNumberTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FenroTixAddBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The ID under test is stored before each lookup, so after a break id names the missing view.
    // For example, a layout lacking bucket_hint stops after the first four lookups succeed and
    // reports bucket_hint.
    missingId: {
      id = R.id.account;
      MenuItemView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountNumberContainer;
      LinearLayout accountNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.accountNumberTextView;
      TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextView == null) {
        break missingId;
      }

      id = R.id.bucket;
      MenuItemView bucket = ViewBindings.findChildViewById(rootView, id);
      if (bucket == null) {
        break missingId;
      }

      id = R.id.bucket_hint;
      TextView bucketHint = ViewBindings.findChildViewById(rootView, id);
      if (bucketHint == null) {
        break missingId;
      }

      // The ID named linearLayout is resolved as a ConstraintLayout. If that view is of another
      // class, the assignment fails with a ClassCastException rather than the missing-view error.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.routingNumberContainer;
      LinearLayout routingNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (routingNumberContainer == null) {
        break missingId;
      }

      id = R.id.routingNumberTextView;
      TextView routingNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (routingNumberTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root passed to bind must be the NestedScrollView itself, because the cast is applied
      // directly to it.
      return new FenroTixAddBinding((NestedScrollView) rootView, account,
          accountNumberContainer, accountNumberTextView, bucket, bucketHint, linearLayout, next,
          routingNumberContainer, routingNumberTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FenroTixAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FenroTixAddBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters during
    // inflation. Attaching is done separately below.
    View root = inflater.inflate(R.layout.stk_fragment_surprise_savings_add, parent, false);
    // Adding the view manually before binding means that, when requested, the root is already in
    // the parent by the time bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
