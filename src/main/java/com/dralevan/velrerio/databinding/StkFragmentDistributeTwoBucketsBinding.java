// View binding of layout stk_fragment_distribute_two_buckets.xml, with the views its callers use (what the view binding generator would make).
package com.dralevan.velrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * Holds the inflated root and four views looked up from it once, in the constructor.
 */
public final class StkFragmentDistributeTwoBucketsBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;
  public final com.dralevan.velrerio.view.MenuItemView moveAmountMenuItem;
  public final android.view.View submitButton;
  public final com.dralevan.velrerio.view.MenuItemView twoBucketsFromBucket;
  public final com.dralevan.velrerio.view.MenuItemView twoBucketsToBucket;

  private StkFragmentDistributeTwoBucketsBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    // The ids differ from the field names: moveAmountMenuItem comes from
    // two_buckets_move_this_amount and submitButton from two_buckets_submit. The lookup result is
    // cast to each field's type on assignment.
    this.moveAmountMenuItem = rootView.findViewById(R.id.two_buckets_move_this_amount);
    this.submitButton = rootView.findViewById(R.id.two_buckets_submit);
    this.twoBucketsFromBucket = rootView.findViewById(R.id.two_buckets_from_bucket);
    this.twoBucketsToBucket = rootView.findViewById(R.id.two_buckets_to_bucket);
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static StkFragmentDistributeTwoBucketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied to the inflated
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StkFragmentDistributeTwoBucketsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the parent still supplies layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.stk_fragment_distribute_two_buckets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StkFragmentDistributeTwoBucketsBinding bind(@NonNull View rootView) {
    return new StkFragmentDistributeTwoBucketsBinding((android.view.View) rootView);
  }
}
