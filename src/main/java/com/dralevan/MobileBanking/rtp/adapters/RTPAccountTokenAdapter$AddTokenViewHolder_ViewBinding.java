/*
 * Binds the label and icon of the add-token row to its holder and releases them on unbind. The
 * constructor records the holder, then looks up the TextView and ImageView by resource id,
 * throwing if either is missing or of another type; unbind nulls both fields and the target, so a
 * later call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class RTPAccountTokenAdapter$AddTokenViewHolder_ViewBinding implements Unbinder {
    private RTPAccountTokenAdapter.AddTokenViewHolder target;

    public RTPAccountTokenAdapter$AddTokenViewHolder_ViewBinding(RTPAccountTokenAdapter.AddTokenViewHolder AddTokenViewHolder, View view) {
        this.target = AddTokenViewHolder;
        TextView textView = Utils.findRequiredViewAsType(view, R.id.rtp_add_token_text, "field 'addTokenText'", TextView.class);
        AddTokenViewHolder.addTokenText = textView;
        // This image is the add row's tap target, given its click listener in
        // AddTokenViewHolder.bind.
        ImageView imageView = Utils.findRequiredViewAsType(view, R.id.rtp_add_token_image, "field 'imageView'", ImageView.class);
        AddTokenViewHolder.imageView = imageView;
    }

    @Override
    public void unbind() {
        RTPAccountTokenAdapter.AddTokenViewHolder addTokenViewHolder = this.target;
        if (addTokenViewHolder != null) {
            this.target = null;
            addTokenViewHolder.addTokenText = null;
            addTokenViewHolder.imageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
