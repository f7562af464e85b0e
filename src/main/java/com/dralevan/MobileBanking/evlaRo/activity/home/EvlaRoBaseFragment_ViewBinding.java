/*
 * Sets and clears the fragment's optional progress bar binding: the constructor looks it up in the
 * view and leaves it null when the view lacks it, and unbind sets it back to null. A binding can
 * be released once; a second unbind throws because the target reference is already cleared.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

public class EvlaRoBaseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; that null marks the binding as released.
     */
    private EvlaRoBaseFragment target;

    public EvlaRoBaseFragment_ViewBinding(EvlaRoBaseFragment target, View view) {
        this.target = target;

        target.mProgressBar = Utils.findOptionalViewAsType(view, R.id.invest_progressbar, "field 'mProgressBar'", InvestProgressbar.class);
    }

    @Override
    public void unbind() {
        EvlaRoBaseFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mProgressBar = null;

    }
}
