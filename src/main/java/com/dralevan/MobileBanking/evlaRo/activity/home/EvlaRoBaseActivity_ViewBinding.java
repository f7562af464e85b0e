/*
 * Wires the activity's toolbar and progress fields from the root view after the parent binding has
 * run, and clears them on unbind. The main toolbar is required, so binding fails without it. The
 * history toolbar and progress bar are optional and may stay null, which is why the activity
 * checks them for null.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.dralevan.MobileBanking.BaseActivity_ViewBinding;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

public class EvlaRoBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared on unbind; a null value marks this binding as already released.
     */
    private EvlaRoBaseActivity target;

    public EvlaRoBaseActivity_ViewBinding(EvlaRoBaseActivity target, View view) {
        super(target, view);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mHistoryToolbar = Utils.findOptionalViewAsType(view, R.id.toolbar_invest_history, "field 'mHistoryToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findOptionalViewAsType(view, R.id.invest_progressbar, "field 'mProgressBar'", InvestProgressbar.class);
    }

    @Override
    public void unbind() {
        EvlaRoBaseActivity target = this.target;
        // Unbinding a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mHistoryToolbar = null;
        target.mProgressBar = null;

        // The fields here are cleared before the parent binding releases its own.
        super.unbind();
    }
}
