/*
 * Finds the fragment's menu ListView in the inflated view when constructed, and clears it again in
 * unbind. Because unbind nulls target, a second unbind throws IllegalStateException.
 */
package com.dralevan.MobileBanking.settings.rtp;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class RTPSettingsFragment_ViewBinding implements Unbinder {
    private RTPSettingsFragment target;

    public RTPSettingsFragment_ViewBinding(RTPSettingsFragment target, View source) {
        this.target = target;

        // Fails if the view has no view with this id, or if that view is not a ListView.
        target.mSettingsMenuList = Utils.findRequiredViewAsType(source, R.id.rtp_settings_menu_list, "field 'mSettingsMenuList'", ListView.class);
    }

    @Override
    public void unbind() {
        RTPSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingsMenuList = null;
    }
}
