/*
 * ButterKnife binding for PerformanceFragment. The constructor first lets the base binding fill
 * the inherited fields. It then looks up each view by id, checks its type and assigns it to the
 * fragment's fields. It attaches debounced click listeners that call onClickRor and
 * onClickViewActivity. unbind reverses all of this: it nulls the fields, detaches both listeners
 * and then unbinds the base, and a second call throws.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.usercontrol.scrollview.NestedScollviewLockable;
import com.dralevan.MobileBanking.common.view.MultiButtonToggle;

public class PerformanceFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    /**
     * Nulled at the start of unbind, which is how a repeated unbind is detected.
     */
    private PerformanceFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View llayoutRorView;

    /**
     * Like llayoutRorView, kept only so its click listener can be removed on unbind.
     */
    private View activityView;


    /**
     * The super call binds the base fragment's views first. Each findRequiredViewAsType call fails
     * with an exception naming the field if the id is missing or has the wrong type.
     */
    public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mMultiButtonTimeframe = Utils.findRequiredViewAsType(source, R.id.multi_button_toggle_chart_timeframe, "field 'mMultiButtonTimeframe'", MultiButtonToggle.class);
        target.mMultiButtonAcctValuePercent = Utils.findRequiredViewAsType(source, R.id.multi_button_toggle_acct_value_or_percent, "field 'mMultiButtonAcctValuePercent'", MultiButtonToggle.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNestedScrollViewLockable = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_chart_detail_performance, "field 'mNestedScrollViewLockable'", NestedScollviewLockable.class);
        target.rootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'rootlayout'", CoordinatorLayout.class);

        // This view serves as both a field and a click target, so it is found once, cast
        // separately, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.llayout_ror, "field 'mLinearlayoutCurrentValue' and method 'onClickRor'");
        target.mLinearlayoutCurrentValue = Utils.castView(view, R.id.llayout_ror, "field 'mLinearlayoutCurrentValue'", LinearLayout.class);
        llayoutRorView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRor();
            }
        });

        target.mTextDeposits = Utils.findRequiredViewAsType(source, R.id.text_view_deposits, "field 'mTextDeposits'", TextView.class);
        target.mTextWithdrawals = Utils.findRequiredViewAsType(source, R.id.text_view_withdrawals, "field 'mTextWithdrawals'", TextView.class);
        target.mTextMarketGainLoss = Utils.findRequiredViewAsType(source, R.id.text_market_gain_loss, "field 'mTextMarketGainLoss'", TextView.class);
        target.mTextDividends = Utils.findRequiredViewAsType(source, R.id.text_dividends, "field 'mTextDividends'", TextView.class);
        target.mTextInterestEarned = Utils.findRequiredViewAsType(source, R.id.text_interest_earned, "field 'mTextInterestEarned'", TextView.class);
        target.mTextFeesCredits = Utils.findRequiredViewAsType(source, R.id.text_fees_credits, "field 'mTextFeesCredits'", TextView.class);
        target.mTextCurentValue = Utils.findRequiredViewAsType(source, R.id.text_acct_value, "field 'mTextCurentValue'", TextView.class);
        target.mTextDetailCurrentValue = Utils.findRequiredViewAsType(source, R.id.text_perf_detail_curent_value, "field 'mTextDetailCurrentValue'", TextView.class);
        target.mTextAcctLastDate = Utils.findRequiredViewAsType(source, R.id.text_acct_last_date, "field 'mTextAcctLastDate'", TextView.class);
        target.mTextDelayedNotice = Utils.findRequiredViewAsType(source, R.id.text_mp_delayed_notice, "field 'mTextDelayedNotice'", TextView.class);
        target.mImgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'mImgInfo'", ImageView.class);

        // Bound only for its click method; no fragment field holds this view.
        view = Utils.findRequiredView(source, R.id.text_view_activity, "method 'onClickViewActivity'");
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewActivity();
            }
        });
    }

    /**
     * Clears target before anything else so a second call throws. Fields are nulled and listeners
     * removed before super.unbind clears the base bindings.
     */
    @Override
    public void unbind() {
        PerformanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMultiButtonTimeframe = null;
        target.mMultiButtonAcctValuePercent = null;
        target.mSwipeRefreshLayout = null;
        target.mNestedScrollViewLockable = null;
        target.rootlayout = null;
        target.mLinearlayoutCurrentValue = null;
        target.mTextDeposits = null;
        target.mTextWithdrawals = null;
        target.mTextMarketGainLoss = null;
        target.mTextDividends = null;
        target.mTextInterestEarned = null;
        target.mTextFeesCredits = null;
        target.mTextCurentValue = null;
        target.mTextDetailCurrentValue = null;
        target.mTextAcctLastDate = null;
        target.mTextDelayedNotice = null;
        target.mImgInfo = null;


        llayoutRorView.setOnClickListener(null);
        llayoutRorView = null;


        activityView.setOnClickListener(null);
        activityView = null;

        super.unbind();
    }
}
