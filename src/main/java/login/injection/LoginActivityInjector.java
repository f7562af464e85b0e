/*
 * Static member-injection helpers. Each one writes one dependency straight into a matching field
 * of the given LoginActivity. Because LoginActivity is in another package, those fields must be
 * public for these assignments to compile. Nothing checks for null or for an existing value, so a
 * later call replaces an earlier one, and a field stays unset until its injector runs.
 */
package login.injection;

import androidx.lifecycle.ViewModelProvider;

import app.analytics3.AnalyticsTracker;
import app.user.CoreBankSettings;

import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.lib_transmit.usecases.IsTransmitV2Enabled;

import session2.HeaderMaps;
import session2.SessionStore;

public final class LoginActivityInjector {
  public static void injectUtilities(LoginActivity instance, SecurePreferences utilities) {
    // The value passed as utilities is stored in the securePreferences field.
    instance.securePreferences = utilities;
  }

  public static void injectCoreBankRequestHeaders(LoginActivity instance, HeaderMaps coreBankRequestHeaders) {
    instance.coreBankRequestHeaders = coreBankRequestHeaders;
  }

  public static void injectCoreBankSettings(LoginActivity instance, CoreBankSettings coreBankSettings) {
    instance.coreBankSettings = coreBankSettings;
  }

  /**
   * A SessionStore is stored in the field named coreBankWebService.
   */
  public static void injectCoreBankWebService(LoginActivity instance, SessionStore coreBankWebService) {
    instance.coreBankWebService = coreBankWebService;
  }

  public static void injectTransmitV2Enabled(LoginActivity instance,
      IsTransmitV2Enabled transmitV2Enabled) {
    instance.isTransmitV2Enabled = transmitV2Enabled;
  }

  /**
   * An AnalyticsTracker is stored in the field named remoteLoggingController.
   */
  public static void injectRemoteLoggingController(LoginActivity instance, AnalyticsTracker remoteLoggingController) {
    instance.remoteLoggingController = remoteLoggingController;
  }

  public static void injectViewModelFactory(LoginActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
