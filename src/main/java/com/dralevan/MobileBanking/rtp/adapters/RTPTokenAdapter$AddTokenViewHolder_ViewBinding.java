/*
 * Wires the add-token row holder for Butter Knife. The constructor finds the required text view
 * and image view by id in the row and stores them in addTokenText and imageView. unbind nulls both
 * fields and drops the target, so calling it a second time throws IllegalStateException.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPTokenAdapter$AddTokenViewHolder_ViewBinding implements Unbinder {

    private RTPTokenAdapter.AddTokenViewHolder target;

    public RTPTokenAdapter$AddTokenViewHolder_ViewBinding(RTPTokenAdapter.AddTokenViewHolder target, View source) {
        this.target = target;
        target.addTokenText = Utils.findRequiredViewAsType(source, R.id.rtp_add_token_text, "field 'addTokenText'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.rtp_add_token_image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        RTPTokenAdapter.AddTokenViewHolder target = this.target;
        if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addTokenText = null;
        target.imageView = null;
    }

}
