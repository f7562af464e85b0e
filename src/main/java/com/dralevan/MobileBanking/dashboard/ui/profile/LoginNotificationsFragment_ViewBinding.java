/*
 * Binds LoginNotificationsFragment's one switch from the inflated layout and clears it again on
 * unbind.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class LoginNotificationsFragment_ViewBinding implements Unbinder {
    private LoginNotificationsFragment target;

    public LoginNotificationsFragment_ViewBinding(LoginNotificationsFragment target, View source) {
        this.target = target;

        target.logoutNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.logout_notification_switch, "field 'logoutNotificationSwitch'", SwitchCompat.class);
    }

    /**
     * Clears target before the field, so a second unbind throws instead of running again.
     */
    @Override
    public void unbind() {
        LoginNotificationsFragment loginNotificationsFragment = this.target;
        if (loginNotificationsFragment != null) {
            this.target = null;
            loginNotificationsFragment.logoutNotificationSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
