/*
 * Pairs with the field-less holder above as its Butter Knife Unbinder: the constructor looks up a
 * required TextView by numeric id, and unbind always reports the bindings as already cleared.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


public class FromAccountsRecyclerAdapter$AccountViewHolder_ViewBinding implements Unbinder {
    public FromAccountsRecyclerAdapter$AccountViewHolder_ViewBinding(FromAccountsRecyclerAdapter$AccountViewHolder FromAccountsRecyclerAdapter_AccountViewHolder, View view) {
        TextView textView = Utils.findRequiredViewAsType(view, 2131361980, "field 'accountNickname'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
