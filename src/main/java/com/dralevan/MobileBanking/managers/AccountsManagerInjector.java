/*
 * Sets each injected dependency of AccountsManager directly on a given instance, with one static
 * setter per field. Each setter is a plain assignment with no checks, so passing null clears that
 * dependency. It has to sit in the same package, since the target fields are package-private.
 */
package com.dralevan.MobileBanking.managers;

import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsEnabled;
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled;
import com.dralevan.lib.featureflags.FeatureManager;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import app.accounts2.AccountsApi;
import session2.SessionStore;
import app.assets.factory.CDManageMockDataProvider;
import api2.CustomerService;
import app.insights.mock.InsightsMockDataProvider;
import app.rx.SchedulerTransformers;

public final class AccountsManagerInjector {

  /**
   * A value set here replaces what the constructor injected; the fields are read at call time, so
   * the change applies from the next request on.
   */
  public static void setAccountsService(AccountsManager target, AccountsApi accountsService) {
    target.accountsService = accountsService;
  }

  public static void setAuthTokenProvider(AccountsManager target, SessionStore authTokenProvider) {
    target.authTokenProvider = authTokenProvider;
  }

  public static void setInsightsService(AccountsManager target, CustomerService insightsService) {
    target.insightsService = insightsService;
  }

  public static void setSchedulerProvider(
      AccountsManager target, SchedulerTransformers schedulerProvider) {
    target.schedulerProvider = schedulerProvider;
  }

  public static void setFeatureManager(AccountsManager target, FeatureManager featureManager) {
    target.featureManager = featureManager;
  }

  /**
   * Together with the V1 flag, decides in loadAccounts which backend gets called.
   */
  public static void setAfgAccountsEnabled(
      AccountsManager target, IsAFGAccountsEnabled afgAccountsEnabled) {
    target.afgAccountsEnabled = afgAccountsEnabled;
  }

  public static void setAfgAccountsV1Enabled(
      AccountsManager target, IsAFGAccountsV1Enabled afgAccountsV1Enabled) {
    target.afgAccountsV1Enabled = afgAccountsV1Enabled;
  }

  /**
   * Read on each AFG response, so a replacement changes how the next response is filtered.
   */
  public static void setWealthManagementEnabled(
      AccountsManager target, IsWealthManagementEnabled wealthManagementEnabled) {
    target.wealthManagementEnabled = wealthManagementEnabled;
  }

  public static void setMockAccountsProvider(
      AccountsManager target, CDManageMockDataProvider mockAccountsProvider) {
    target.mockAccountsProvider = mockAccountsProvider;
  }

  public static void setMockInsightsProvider(
      AccountsManager target, InsightsMockDataProvider mockInsightsProvider) {
    target.mockInsightsProvider = mockInsightsProvider;
  }
}
