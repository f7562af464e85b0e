/*
 * A compound view that shows where a quote comes from and how fresh it is. The constructor
 * inflates its layout into itself and binds four child views with ButterKnife. updateAttribution
 * chooses between a single real-time line and a delayed pair with a last-updated time.
 * showIndicesNotice reveals a button whose click is tracked and can open an explanation dialog.
 */
package com.dralevan.MobileBanking.evlaRo.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

import utils.DateUtils;
import app.tracking2.AnalyticsTracker;

import java.util.Date;

public class QuoteAttributionView extends LinearLayout {

    /**
     * These fields are package-private so the generated binding class can assign and clear them.
     */
    @BindView(R.id.text_real_time)
    TextView textRealTime;
    @BindView(R.id.text_delay)
    TextView textDelayed;
    @BindView(R.id.text_last_updated)
    TextView textLastUpdated;
    @BindView(R.id.text_indices_delay_notice)
    Button textIndicesDelayNotice;

    /**
     * Kept for loading strings and for checking whether the host is an EvlaRoBaseActivity.
     */
    private Context context;

    private void text_indices_delay_notice(View view) {
        AnalyticsTracker.getInstance().trackAction("Indices", "Indices Delay Notice");
        // The dialog only opens when the view is hosted in an EvlaRoBaseActivity; the click is
        // tracked either way.
        if (context instanceof EvlaRoBaseActivity) {
            ((EvlaRoBaseActivity) context).showErrorDialog(
                    context.getString(R.string.indices_delay_notice_title),
                    context.getString(R.string.indices_delay_notice_msg)
            );
        }
    }

    public QuoteAttributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before ButterKnife.bind, because binding looks up the inflated
        // children by id.
        inflate(context, R.layout.view_invest_quote_attribution, this);
        ButterKnife.bind(this);
    }

    public void showIndicesNotice() {
        if (textIndicesDelayNotice != null) {
            textIndicesDelayNotice.setVisibility(View.VISIBLE);
            // The click handler is attached only when the notice is shown.
            textIndicesDelayNotice.setOnClickListener(v -> text_indices_delay_notice(v));
        }
    }

    private void setCBOERealTime(Date date) {
        if (textRealTime != null) {
            // This branch shows both the real-time and the delayed text, then the last-updated
            // time.
            textRealTime.setText(context.getString(R.string.quote_attribution_cboe_real_time));
            textRealTime.setVisibility(View.VISIBLE);
        }
        if (textDelayed != null) {
            textDelayed.setText(context.getString(R.string.quote_attribution_cboe_delayed));
            textDelayed.setVisibility(View.VISIBLE);
        }
        setLastUpdated(date);
    }

    private void setLastUpdated(Date date) {
        if (textLastUpdated != null) {
            // The formatted date is put into the last-updated string resource.
            textLastUpdated.setText(String.format(
                    context.getString(R.string.quote_attribution_last_updated), DateUtils.formatDateTime(date)));
            textLastUpdated.setVisibility(View.VISIBLE);
        }
    }

    private void setRealTime(Date date) {
        if (textRealTime != null) {
            textRealTime.setText(String.format(
                    context.getString(R.string.quote_attribution_real_time), DateUtils.formatDateTime(date)));
            textRealTime.setVisibility(View.VISIBLE);
        }
        if (textDelayed != null) {
            // In real-time mode only the real-time line stays visible; the delayed and
            // last-updated lines are removed from the layout.
            textDelayed.setVisibility(View.GONE);
        }
        if (textLastUpdated != null) {
            textLastUpdated.setVisibility(View.GONE);
        }
    }

    public void updateAttribution(boolean isRealTime, Date date) {
        // Without a quote time the current time is shown
        if (date == null) {
            date = new Date();
        }
        // For example, updateAttribution(false, null) shows both CBOE lines and a last-updated
        // time of now.
        if (isRealTime) {
            setRealTime(date);
        } else {
            setCBOERealTime(date);
        }
    }
}
