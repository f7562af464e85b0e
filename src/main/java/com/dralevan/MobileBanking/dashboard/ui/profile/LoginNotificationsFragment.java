/*
 * Settings screen with a single switch backed by InvestPreferences. The preference object is
 * fetched during onCreateView. The switch is set from the stored value before its listener is
 * attached, and each toggle writes the new value back at once with edit and apply.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.invest.InvestPreferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

public class LoginNotificationsFragment extends BaseFragment2 {
  private InvestPreferences notificationSettings;

  @BindView(R.id.logout_notification_switch)
  SwitchCompat logoutNotificationSwitch;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Fetched here, before the view exists, so it is ready when onViewCreated reads it.
    notificationSettings = InvestPreferences.getInstance();

    setUpScreen();

    return inflater.inflate(R.layout.profile_notifications, container, false);
  }

  @Override
  public void onViewCreated(final View view, final Bundle bundle) {
    super.onViewCreated(view, bundle);
    unbinder = ButterKnife.bind(this, view);

    // The stored value is set before the listener is attached, so this initial setChecked does not
    // write the preference back.
    logoutNotificationSwitch.setChecked(notificationSettings.isLogoutNotification());
    logoutNotificationSwitch.setOnCheckedChangeListener(this::onLogoutNotificationToggled);
  }

  private void onLogoutNotificationToggled(
          final CompoundButton button,
          final boolean checked) {
    notificationSettings.edit()
            .setLogoutNotification(checked)
            .apply();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the preference reference after the view is gone.
    notificationSettings = null;
  }

  @Override
  protected String getTitle() {
    return getString(R.string.login_settings_title);
  }
}
