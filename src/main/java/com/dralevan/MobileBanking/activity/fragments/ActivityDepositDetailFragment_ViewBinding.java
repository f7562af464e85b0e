/*
 * Binds the fragment's list, account-details layout and check-image view from the inflated layout,
 * and routes clicks on the check-image view to onOpenAccountClick. The ButterKnife lookups throw
 * if a required view is missing or of the wrong type.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDepositDetailFragment_ViewBinding implements Unbinder {
    private ActivityDepositDetailFragment target;
    private View viewImageButtonView;

    public ActivityDepositDetailFragment_ViewBinding(final ActivityDepositDetailFragment target, View source) {
        this.target = target;

        target.mDepositDetailList = Utils.findRequiredViewAsType(source, R.id.deposit_detail_list, "field 'mDepositDetailList'", ListView.class);
        target.mViewAccountDetailsLayout = Utils.findRequiredViewAsType(source, R.id.layout_view_account_details, "field 'mViewAccountDetailsLayout'", LinearLayout.class);
        // One lookup serves both the field and the click handler. The view is kept so unbind can
        // remove its listener.
        View view = Utils.findRequiredView(source, R.id.activity_depositdetails_viewimage, "field 'mButtonCheckImage' and method 'onOpenAccountClick'");
        target.mButtonCheckImage = Utils.castView(view, R.id.activity_depositdetails_viewimage, "field 'mButtonCheckImage'", TextView.class);
        viewImageButtonView = view;
        // The ButterKnife debouncing listener filters rapid repeated clicks, so a double tap does
        // not start two image loads.
        viewImageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOpenAccountClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDepositDetailFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDepositDetailList = null;
        target.mViewAccountDetailsLayout = null;
        target.mButtonCheckImage = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewImageButtonView.setOnClickListener(null);
        viewImageButtonView = null;
    }
}
