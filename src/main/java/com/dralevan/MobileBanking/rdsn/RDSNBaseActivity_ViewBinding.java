/*
 * Binds RDSNBaseActivity's toolbar, progress bar view and root view from a source view in the
 * constructor, failing if any required id is missing; unbind clears those fields.
 */
package com.dralevan.MobileBanking.rdsn;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;


import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

public class RDSNBaseActivity_ViewBinding implements Unbinder {
    private RDSNBaseActivity target;

    public RDSNBaseActivity_ViewBinding(RDSNBaseActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBarView = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progressBarView'");
        target.mRootView = Utils.findRequiredView(source, R.id.rootview, "field 'mRootView'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RDSNBaseActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.progressBarView = null;
        target.mRootView = null;
    }
}
