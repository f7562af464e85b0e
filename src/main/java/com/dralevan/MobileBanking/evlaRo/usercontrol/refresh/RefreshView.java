package com.dralevan.MobileBanking.evlaRo.usercontrol.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import listeners.RefreshViewListener;

import app.support.DateUtils2;

import java.util.Date;

/**
 * This control shows the <code>refresh</code> button and the Date/Time of the data.
 */
public class RefreshView extends LinearLayout {
    // region Variables
    private TextView dateText;

    private ImageView refreshButton;

    private ProgressBar progressIndicator;

    private RefreshViewListener listener;
    // endregion

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // custom_view_refresh
        initView();
    }

    /**
     * Initialize the view and set the variables with the control resources.
     */
    private void initView() {
        // Inflated without a parent, so the root's own layout params are ignored. addView below
        // supplies MATCH_PARENT for both sides.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_refresh, null);

        RelativeLayout cellLayout = layout.findViewById(R.id.layout_refresh_data);
        dateText = layout.findViewById(R.id.tv_datetime);
        refreshButton = layout.findViewById(R.id.img_refresh_button);
        progressIndicator = layout.findViewById(R.id.img_refresh_indicator);

        // Starts with the current time in the non-refreshing state, so the date and the button
        // show before any refresh.
        showDateTime(new Date());

        // The whole cell takes the click, not just the refresh icon.
        cellLayout.setOnClickListener(this::onRefreshClicked);

        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Callback when the Refresh button was clicked. It will set the view to show the progress.
     */
    private void onRefreshClicked(View view) {
        // Progress shows before the listener runs. The view stays in the refreshing state until
        // showDateTime, refreshDateTime or hideRefreshing is called.
        showRefreshing();
        if (listener != null)
            listener.onRefresh();
    }

    /**
     * Helper that based on progress status will show/hide the
     * Date/Time and Refresh button. If in progress shows the progress indicator else the
     * refresh button/date is shown.
     *
     * @param isRefreshing Boolean to show the progress indicator.
     */
    private void setRefreshingStatus(boolean isRefreshing) {
        // Refreshing hides the date and the button and shows the indicator. The other branch
        // reverses all three.
        if (isRefreshing) {
            dateText.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            progressIndicator.setVisibility(VISIBLE);

            final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);

            rotateAnimation.setRepeatCount(Animation.INFINITE);
        } else {
            dateText.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Show the refresh status. It will show/hide the Date/Time and Refresh Button
     * and show the progress indicator
     */
    public void showRefreshing() {
        setRefreshingStatus(true);
    }

    /**
     * Hide the refresh status. It will show/hide the Date/Time and Refresh Button
     * and hide the progress indicator
     */
    public void hideRefreshing() {
        setRefreshingStatus(false);
    }

    /**
     * Setup Date/Time value in view for <code>refresh</code> time.
     *
     * @param datetime Date/Time value to update the view.
     */
    public void showDateTime(Date datetime) {
        // Setting a date always ends the refreshing state too.
        dateText.setText(DateUtils2.formatDateTime(datetime, false));
        setRefreshingStatus(false);
    }

    /**
     * Same effect as showDateTime.
     */
    public void refreshDateTime(Date datetime) {
        dateText.setText(DateUtils2.formatDateTime(datetime, false));
        setRefreshingStatus(false);
    }

    /**
     * Setup listener so it is notified when the button is clicked.
     *
     * @param refreshListener Listener to be called when button is clicked.
     */
    public void setRefreshViewListener(RefreshViewListener refreshListener) {
        // Null is allowed. A click then only shows the progress.
        listener = refreshListener;
    }
}
