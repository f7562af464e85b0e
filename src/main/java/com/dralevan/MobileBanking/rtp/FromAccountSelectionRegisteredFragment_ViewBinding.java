/*
 * Binds the fragment's accounts RecyclerView by a fixed id in the constructor, failing if that
 * view is missing; unbind clears the field.
 */
package com.dralevan.MobileBanking.rtp;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

public class FromAccountSelectionRegisteredFragment_ViewBinding implements Unbinder {
    private FromAccountSelectionRegisteredFragment fragment;

    public FromAccountSelectionRegisteredFragment_ViewBinding(FromAccountSelectionRegisteredFragment target, View source) {
        this.fragment = target;
        target.mAccountsRecyclerView = Utils.findRequiredViewAsType(source, 2131365122, "field 'mAccountsRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FromAccountSelectionRegisteredFragment fragment = this.fragment;
        // A second unbind throws, since the first cleared the fragment reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mAccountsRecyclerView = null;
    }
}
