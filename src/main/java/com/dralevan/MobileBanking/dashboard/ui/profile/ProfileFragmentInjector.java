/*
 * Static setters that store a SettingsHomeView and a ZelleDecider in ProfileFragment's
 * settingsHomeView and zelleDecider fields, unchanged.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.zelle.core.ZelleDecider;

import app.profile.SettingsHomeView;

public final class ProfileFragmentInjector {
  public static void injectPresenter(ProfileFragment instance, SettingsHomeView b) {
    instance.settingsHomeView = b;
  }

  public static void injectNavigator(ProfileFragment instance, ZelleDecider b) {
    instance.zelleDecider = b;
  }
}
