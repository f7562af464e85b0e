/*
 * Turns qualified Retrofit instances into API interfaces. Each method receives the Retrofit bound
 * under its @Named qualifier and returns Retrofit.create for one service interface.
 * Retrofit.create builds a dynamic proxy whose calls use that Retrofit's base URL, client and
 * converters. The class keeps no state, and each of its thirteen methods is marked @Singleton.
 */
package app.di8;

import api.AuthService;
import api.ChartsApi;
import api.DarkChartApi;
import api.ManagedApi;
import api.MarketApi;
import api2.CustomerService;
import api2.DocumentService;
import api2.ZelleService;
import app.accounts2.AccountsApi;
import app.calsaren.CoachmarkApi;
import bank.api.SelveRenApi;
import callusapi.CallUsApigeeApi;
import mortgage.MortgagePrefillApi;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class ServiceModule {

  @Singleton
  CoachmarkApi provideDalmedexService(@Named("dalmedexRetrofitService") Retrofit retrofitService) {
    // Retrofit.create rejects a class that is not an interface with IllegalArgumentException;
    // unless eager validation is on, each method's annotations are parsed on its first call.
    return retrofitService.create(CoachmarkApi.class);
  }

  /**
   * The same apigeeRetrofitService Retrofit also backs CallUsApigeeApi below, so both proxies
   * share its base URL and client.
   */
  @Singleton
  SelveRenApi provideApigeeService(@Named("apigeeRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(SelveRenApi.class);
  }

  @Singleton
  MarketApi provideInvestService(@Named("investRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(MarketApi.class);
  }

  @Singleton
  ChartsApi provideInvestLiteChartService(@Named("investRetrofitLiteChartService") Retrofit retrofitService) {
    return retrofitService.create(ChartsApi.class);
  }

  @Singleton
  ManagedApi provideInvestManagedService(@Named("investRetrofitManagedService") Retrofit retrofitService) {
    return retrofitService.create(ManagedApi.class);
  }

  @Singleton
  AuthService provideInvestZeccoService(@Named("investRetrofitZeccoService") Retrofit retrofitService) {
    return retrofitService.create(AuthService.class);
  }

  @Singleton
  DarkChartApi provideInvestWsodService(@Named("investRetrofitWsodService") Retrofit retrofitService) {
    return retrofitService.create(DarkChartApi.class);
  }

  @Singleton
  MortgagePrefillApi provideMortgageService(@Named("mortgageRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(MortgagePrefillApi.class);
  }

  /**
   * CustomerService and ZelleService both come from bankRetrofitService, so changing that
   * Retrofit's configuration affects both.
   */
  @Singleton
  CustomerService provideBankService(@Named("bankRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(CustomerService.class);
  }

  @Singleton
  DocumentService provideDownloadService(@Named("downloadRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(DocumentService.class);
  }

  @Singleton
  ZelleService provideBankStatementService(@Named("bankRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(ZelleService.class);
  }

  @Singleton
  AccountsApi provideAccountsService(@Named("customersRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(AccountsApi.class);
  }

  @Singleton
  CallUsApigeeApi provideCallUsApigeeService(@Named("apigeeRetrofitService") Retrofit retrofitService) {
    return retrofitService.create(CallUsApigeeApi.class);
  }
}
