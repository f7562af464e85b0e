/*
 * Binds the split-amount keypad holder for Butter Knife. The constructor looks up the required
 * TextView by id in the cell view and stores it in sButton. unbind clears that field and the
 * target, so a second call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPSplitAmountAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RTPSplitAmountAdapter.ViewHolder target;

    public RTPSplitAmountAdapter$ViewHolder_ViewBinding(RTPSplitAmountAdapter.ViewHolder target, View source) {
        this.target = target;
        target.sButton = Utils.findRequiredViewAsType(source, R.id.app_amount_button, "field 'sButton'", TextView.class);
    }

    @Override
    public void unbind() {
        RTPSplitAmountAdapter.ViewHolder target = this.target;
        if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sButton = null;
    }

}
