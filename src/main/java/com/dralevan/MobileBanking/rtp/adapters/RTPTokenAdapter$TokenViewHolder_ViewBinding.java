/*
 * Wires the token row holder for Butter Knife. The constructor looks up the edit field, the image
 * and the suspended label by id in the row; each is required and cast to its type before it is
 * stored in the holder. unbind nulls all three fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPTokenAdapter$TokenViewHolder_ViewBinding implements Unbinder {

    private RTPTokenAdapter.TokenViewHolder target;

    public RTPTokenAdapter$TokenViewHolder_ViewBinding(RTPTokenAdapter.TokenViewHolder target, View source) {
        this.target = target;
        target.editText = Utils.findRequiredViewAsType(source, R.id.rtp_email_contact_add, "field 'editText'", EditText.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.rtp_image, "field 'imageView'", ImageView.class);
        target.suspendedLabel = Utils.findRequiredViewAsType(source, R.id.rtp_suspended_token_label, "field 'suspendedLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        RTPTokenAdapter.TokenViewHolder target = this.target;
        if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.imageView = null;
        target.suspendedLabel = null;
    }

}
