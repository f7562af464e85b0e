/*
 * Finds HeaderViewHolder's header text view in the layout, failing with an exception if it is
 * absent or not a TextView, and clears it on unbind. The first unbind clears the target, so any
 * later call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderViewHolder target;

    public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
        this.target = target;

        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTextView = null;
    }
}
