/*
 * Binds ProfileFragment's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the source layout, stores it in the fragment's field and attaches debounced
 * listeners to the customer-info row and the retry button. unbind reverses this by clearing the
 * fields and listeners, and it can run only once.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Kept here so that unbind can detach the listeners after the fragment's fields are cleared.
   */
  private View customerInfoClickView;
  private View retryView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_customer_info, "field 'customerInfoView' and method 'onCustomerInfoClicked'");
    target.customerInfoView = view;
    customerInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomerInfoClicked();
      }
    });
    target.customerInfoError = Utils.findRequiredView(source, R.id.layout_customer_info_error, "field 'customerInfoError'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.customer_info_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.customer_info_retry, "method 'onCustomerInfoRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomerInfoRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.profileName = null;
    target.customerInfoView = null;
    target.customerInfoError = null;
    target.progressBar = null;

    // Removing the listeners stops any later click from reaching the unbound fragment.
    customerInfoClickView.setOnClickListener(null);
    customerInfoClickView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
