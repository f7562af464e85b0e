/*
 * Binds the seven views of an account-token row to its holder and releases them on unbind. The
 * constructor stores the holder as target, then looks up each view by resource id and assigns it
 * to the matching field, stopping with an exception at the first one that is missing or of the
 * wrong type. unbind nulls every field and the target, and throws IllegalStateException if the
 * target is already null.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class RTPAccountTokenAdapter$TokenViewHolder_ViewBinding implements Unbinder{
    private RTPAccountTokenAdapter.TokenViewHolder target;

    public RTPAccountTokenAdapter$TokenViewHolder_ViewBinding(RTPAccountTokenAdapter.TokenViewHolder TokenViewHolder, View view) {
        this.target = TokenViewHolder;
        // Each lookup message names the holder field, so a layout lacking an id reports which
        // field failed.
        final TextView textView = Utils.findRequiredViewAsType(view, R.id.rtp_account_number_unedit, "field 'accountNumberUnEdit'", TextView.class);
        TokenViewHolder.accountNumberUnEdit = textView;
        final Spinner spinner = Utils.findRequiredViewAsType(view, R.id.rtp_spinner_account_type, "field 'accountType'", Spinner.class);
        TokenViewHolder.accountType = spinner;
        // findRequiredView does no type check here, because newTokenLayout is held as a plain View
        // that the holder only shows or hides.
        final View d = Utils.findRequiredView(view, R.id.new_token_layout, "field 'newTokenLayout'");
        TokenViewHolder.newTokenLayout = d;
        final EditText editText = Utils.findRequiredViewAsType(view, R.id.rtp_account_add, "field 'accountNumber'", EditText.class);
        TokenViewHolder.accountNumber = editText;
        final EditText editText2 = Utils.findRequiredViewAsType(view, R.id.rtp__re_enter_account_add, "field 'reAccountNumber'", EditText.class);
        TokenViewHolder.reAccountNumber = editText2;
        final EditText editText3 = Utils.findRequiredViewAsType(view, R.id.rtp_routing_number_add, "field 'routingNumber'", EditText.class);
        TokenViewHolder.routingNumber = editText3;
        // The image is stored as removeButton; the holder attaches the remove-confirmation click
        // to it in bind.
        final ImageView imageView = Utils.findRequiredViewAsType(view, R.id.rtp_image, "field 'removeButton'", ImageView.class);
        TokenViewHolder.removeButton = imageView;
    }

    @Override
    public void unbind() {
        RTPAccountTokenAdapter.TokenViewHolder tokenViewHolder = this.target;
        if (tokenViewHolder != null) {
            this.target = null;
            tokenViewHolder.accountNumberUnEdit = null;
            tokenViewHolder.accountType = null;
            tokenViewHolder.newTokenLayout = null;
            tokenViewHolder.accountNumber = null;
            tokenViewHolder.reAccountNumber = null;
            tokenViewHolder.routingNumber = null;
            tokenViewHolder.removeButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
