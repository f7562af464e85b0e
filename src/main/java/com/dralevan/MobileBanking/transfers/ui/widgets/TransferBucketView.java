package com.dralevan.MobileBanking.transfers.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.View;

/**
 * The savings buckets row of a transfer: the selection text ("select" or "edit" bucket amounts,
 * TransferViewModel.getBucketButtonText), a notice under it and a divider. Written from its callers,
 * app.transfers.viewmodel.TransferFragment and app.transfer.confirmation.ConfirmationListAdapter.
 */
public class TransferBucketView extends LinearLayout {

    private final TextView selection;
    private final TextView notice;
    private final View divider;

    public TransferBucketView(Context context) {
        this(context, null);
    }

    public TransferBucketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selection = new TextView(context);
        notice = new TextView(context);
        divider = new View(context);
        addView(selection, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public String getBucketSelection() {
        return selection.getText().toString();
    }

    public void setBucketSelection(String text) {
        selection.setText(text);
    }

    public void setBucketNotice(String text) {
        notice.setText(text);
    }

    public void setNoticeVisibility(boolean visible) {
        notice.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisibility(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
