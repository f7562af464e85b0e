/*
 * Wires the four text views of a registered-account row into its view holder and later releases
 * them. The constructor keeps the holder as target, looks up each required view by resource id and
 * stores it in the matching holder field; unbind nulls those fields and the target, so a second
 * call throws.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class FromAccountsRecyclerRegisteredAdapter$AccountViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private FromAccountsRecyclerRegisteredAdapter.AccountViewHolder target;

    public FromAccountsRecyclerRegisteredAdapter$AccountViewHolder_ViewBinding(FromAccountsRecyclerRegisteredAdapter.AccountViewHolder AccountViewHolder, View view) {
        this.target = AccountViewHolder;
        // Throws with the quoted field name in its message if the id is absent or the found view
        // is not a TextView.
        TextView textView = Utils.findRequiredViewAsType(view, R.id.accountNickname, "field 'accountNickname'", TextView.class);
        AccountViewHolder.accountNickname = textView;
        TextView textView2 = Utils.findRequiredViewAsType(view, R.id.accountNumber, "field 'accountNumber'", TextView.class);
        AccountViewHolder.accountNumber = textView2;
        TextView textView3 = Utils.findRequiredViewAsType(view, R.id.accountBalance, "field 'accountBalance'", TextView.class);
        AccountViewHolder.accountBalance = textView3;
        TextView textView4 = Utils.findRequiredViewAsType(view, R.id.accountSuspended, "field 'accountSuspended'", TextView.class);
        AccountViewHolder.accountSuspended = textView4;
    }

    @Override
    public void unbind() {
        FromAccountsRecyclerRegisteredAdapter.AccountViewHolder accountViewHolder = this.target;
        if (accountViewHolder != null) {
            this.target = null;
            accountViewHolder.accountNickname = null;
            accountViewHolder.accountNumber = null;
            accountViewHolder.accountBalance = null;
            accountViewHolder.accountSuspended = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
