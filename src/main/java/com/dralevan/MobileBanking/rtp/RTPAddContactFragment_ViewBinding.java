/*
 * ButterKnife-style binder for the add-contact fragment. It looks up six views by id in the
 * inflated layout and assigns them to the fragment's fields. unbind clears those fields and its
 * own target reference, so it works only once.
 */
package com.dralevan.MobileBanking.rtp;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class RTPAddContactFragment_ViewBinding implements Unbinder {
    private RTPAddContactFragment target;

    public RTPAddContactFragment_ViewBinding(final RTPAddContactFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. Its
        // message names the field that failed.
        target.firstName = Utils.findRequiredViewAsType(source, R.id.rtp_first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.rtp_last_name, "field 'lastName'", EditText.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.rtp_nick_name, "field 'nickName'",
                EditText.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.rtp_email, "field 'emailLayout'",
                RecyclerView.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.rtp_phone_recyclerview, "field 'phoneLayout'",
                RecyclerView.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.rtp_account, "field 'accountLayout'",
                RecyclerView.class);

    }

    @Override
    public void unbind() {
        RTPAddContactFragment target = this.target;

        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target reference is dropped first, so any later call hits the guard above.
        this.target = null;
        target.firstName = null;
        target.lastName = null;
        target.nickName = null;
        target.emailLayout = null;
        target.phoneLayout = null;
        target.accountLayout = null;
    }
}
