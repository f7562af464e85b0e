package com.dralevan.MobileBanking.transfers.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * The "from" or "to" account field of a transfer: its label, the account's display name (nickname
 * or bank name with the masked number) and, for the account the money comes from, its available
 * balance. Written from its callers, app.transfers.viewmodel.TransferFragment (setAccount(account,
 * true) for the from account, false for the to account) and app.amount2.TransferBucketsFragment.
 */
public class TransferAccountView extends LinearLayout {

    private final TextView label;
    private final TextView name;
    private final TextView balance;

    public TransferAccountView(Context context) {
        this(context, null);
    }

    public TransferAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = addText(context);
        // The field's label, as its layout names it (android:text).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
        name = addText(context);
        balance = addText(context);
        balance.setVisibility(GONE);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setFieldLabel(String text) {
        label.setText(text);
    }

    public void setAccount(Account2 account, boolean fromAccount) {
        name.setText(account.getDisplayName());
        balance.setText(fromAccount ? account.getAvailableBalanceText() : null);
        balance.setVisibility(fromAccount ? VISIBLE : GONE);
    }

    /** Empties the chosen account; the label stays. */
    public void clear() {
        name.setText(null);
        balance.setText(null);
        balance.setVisibility(GONE);
    }

    public void setViewEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
    }
}
