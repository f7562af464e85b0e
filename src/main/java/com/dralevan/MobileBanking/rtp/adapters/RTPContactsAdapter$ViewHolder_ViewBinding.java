/*
 * Binds the section header and name text views of a contact row to its holder and releases them on
 * unbind. Each view is looked up by resource id and must be a TextView; unbind nulls both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class RTPContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RTPContactsAdapter.ViewHolder target;

    public RTPContactsAdapter$ViewHolder_ViewBinding(RTPContactsAdapter.ViewHolder ViewHolder, View view) {
        this.target = ViewHolder;
        TextView textView = Utils.findRequiredViewAsType(view, R.id.rtp_contact_view_header, "field 'headerText'", TextView.class);
        ViewHolder.headerText = textView;
        // The name view also carries the recipient checkmark and the click handler set in
        // ViewHolder.bind.
        TextView textView2 = Utils.findRequiredViewAsType(view, R.id.textView_contact_name, "field 'contactDisplayName'", TextView.class);
        ViewHolder.contactDisplayName = textView2;
    }

    @Override
    public void unbind() {
        RTPContactsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.headerText = null;
            viewHolder.contactDisplayName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
