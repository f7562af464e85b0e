/*
 * Supplies app-wide objects to the injector, mostly by returning objects that already exist. These
 * are the application instance typed as several interfaces, singletons read from static INSTANCE
 * or getInstance() members, and managers taken from the current AppSession. Only
 * provideCustomerInfoProvider calls a constructor. Several methods come in pairs that return the
 * same object under the same type.
 */
package app.di8;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.MobileAppConfig;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.lib.featureflags.FeatureManager;

import app.accounts.AccountsRepository;
import app.account.support.DeviceInfoProvider;
import app.auth3.AppSession;
import app.auth3.AuthManager;
import app.connection2.SessionHolder;
import app.customerinfo.CustomerInfoProvider;
import provider.UserInfoProvider;
import app.dispatch.DispatcherProvider;
import app.format.DeviceInfo2;
import app.injection2.UserInfoStore;
import app.profile.data.ProfilePresenter;
import app.rx.SchedulerTransformers;
import api2.CustomerService;
import session2.SessionStore;
import app.user.CoreBankSettings;
import app.user.SessionHandler;
import app.user.UserRoleProvider;
import app.user.UserStatus;
import app.user.VisibilityListener;

public class AppModule {
  /**
   * Returns the application itself, so the application class must implement DispatcherProvider.
   * The same object also serves as AppController and Application below.
   */
  DispatcherProvider provideDispatcherProvider(AllyBankApplication application) {
    return application;
  }

  AppController provideAppController(AllyBankApplication application) {
    return application;
  }

  /**
   * Binds the AccountsRepository interface to the AccountsManager passed in, so both types resolve
   * to one object. ManagersBindingFactory calls this method.
   */
  AccountsRepository bindManagers(AccountsManager manager) {
    return manager;
  }

  /**
   * Reads the static AccountsManager instance instead of constructing one. ManagersFactory calls
   * this on every get().
   */
  AccountsManager provideManagers() {
    return AccountsManager.getInstance();
  }

  AppSession provideSession() {
    return AppSession.getInstance();
  }

  AssetManager provideAssetManager(Context context) {
    return context.getAssets();
  }

  /**
   * AuthManager, SessionHandler and VisibilityListener all come from getters on the AppSession
   * argument, so they follow whatever session the injector supplies.
   */
  AuthManager provideAuthManager(AppSession session) {
    return session.getAuthManager();
  }

  Application provideBaseApplication(AllyBankApplication allyBankApplication) {
    return allyBankApplication;
  }

  ContentResolver provideContentResolver(AllyBankApplication application) {
    return application.getContentResolver();
  }

  Context provideContext(AllyBankApplication application) {
    return application.getApplicationContext();
  }

  CoreBankSettings provideCoreBankSettings() {
    return MobileAppConfig.INSTANCE;
  }

  UserStatus provideDeviceInformationProvider() {
    return DeviceInfoProvider.INSTANCE;
  }

  SessionStore provideDirtyFlag() {
    return SessionHolder.INSTANCE;
  }

  DeviceInfo2 provideDeviceInfo2() {
    return DeviceInfo2.INSTANCE;
  }

  /**
   * Builds a new ProfilePresenter on each call from the customer service and the scheduler
   * transformers. Nothing in this module caches it.
   */
  CustomerInfoProvider provideCustomerInfoProvider(CustomerService customerService,
                                                   SchedulerTransformers transformers) {
    return new ProfilePresenter(customerService, transformers);
  }

  CustomerInfoManager provideCustomerInfoManager() {
    return CustomerInfoManager.getInstance();
  }

  FeatureManager provideFeatureManager() {
    return FeatureManager.INSTANCE;
  }

  /**
   * Passes the injected Context, which provideContext derives from the application, to the static
   * SecurePreferences factory.
   */
  SecurePreferences provideEncryptedPrefs(Context context) {
    return SecurePreferences.getInstance(context);
  }

  Resources provideResources(AllyBankApplication application) {
    return application.getResources();
  }

  UserInfoProvider provideUserInfoStore() {
    return UserInfoStore.instance;
  }

  SessionHandler provideMainManager(AppSession session) {
    return session.getMainManager();
  }

  UserRoleProvider provideUserManager() {
    return AppSession.getInstance();
  }

  VisibilityListener provideSecurityManager(AppSession session) {
    return session.getSecurityManager();
  }

  /**
   * Returns the same main manager as provideMainManager. The later pairs, such as
   * provideTokenStore with provideSession and provideCache with provideSecurityManager, likewise
   * repeat an earlier method's result.
   */
  SessionHandler provideSettings(AppSession session) {
    return session.getMainManager();
  }

  AppSession provideTokenStore() {
    return AppSession.getInstance();
  }

  CoreBankSettings provideAccountManager() {
    return MobileAppConfig.INSTANCE;
  }

  AppController bindAppSettings(AllyBankApplication application) {
    return application;
  }

  VisibilityListener provideCache(AppSession session) {
    return session.getSecurityManager();
  }

  UserInfoProvider provideSecureStorage() {
    return UserInfoStore.instance;
  }

  UserRoleProvider provideTokens() {
    return AppSession.getInstance();
  }

  UserStatus provideSessionManager() {
    return DeviceInfoProvider.INSTANCE;
  }
}
