/*
 * Dagger factory that builds PlaidViewModel from eight providers: Resources, DispatcherProvider,
 * GetPlaidLinkTokenUseCase, TokenRepository, ActivityResultHandler, CreatePlaidAccessTokenUseCase,
 * WealthCache and WealthInteractor. The constructor and create take them in that order. get
 * resolves all eight on each call, and newInstance forwards the values to the view-model
 * constructor in the same order.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import app.oauth.TokenRepository;

import app.plaid.link.ActivityResultHandler;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

import plaid.CreatePlaidAccessTokenUseCase;
import plaid.GetPlaidLinkTokenUseCase;

public final class ProfileFactory implements Factory<PlaidViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DispatcherProvider> dataSourceProvider;

  /**
   * Supplies the GetPlaidLinkTokenUseCase, the third constructor argument.
   */
  private final Provider<GetPlaidLinkTokenUseCase> cashProvider;

  /**
   * Supplies the TokenRepository, passed fourth.
   */
  private final Provider<TokenRepository> bankProvider;

  /**
   * Supplies the ActivityResultHandler, passed fifth.
   */
  private final Provider<ActivityResultHandler> usecaseProvider;

  /**
   * Supplies the CreatePlaidAccessTokenUseCase, passed sixth.
   */
  private final Provider<CreatePlaidAccessTokenUseCase> accountProvider;

  /**
   * Supplies the WealthCache, passed seventh.
   */
  private final Provider<WealthCache> formatterProvider;

  private final Provider<WealthInteractor> repositoryProvider;

  public ProfileFactory(Provider<Resources> resourcesProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<GetPlaidLinkTokenUseCase> cashProvider,
      Provider<TokenRepository> bankProvider, Provider<ActivityResultHandler> usecaseProvider,
      Provider<CreatePlaidAccessTokenUseCase> accountProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.cashProvider = cashProvider;
    this.bankProvider = bankProvider;
    this.usecaseProvider = usecaseProvider;
    this.accountProvider = accountProvider;
    this.formatterProvider = formatterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProfileFactory create(Provider<Resources> resourcesProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<GetPlaidLinkTokenUseCase> cashProvider,
      Provider<TokenRepository> bankProvider, Provider<ActivityResultHandler> usecaseProvider,
      Provider<CreatePlaidAccessTokenUseCase> accountProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider) {
    return new ProfileFactory(resourcesProvider, dataSourceProvider, cashProvider, bankProvider, usecaseProvider, accountProvider, formatterProvider, repositoryProvider);
  }

  /**
   * Values are matched by position only. For example, slot three always receives the
   * GetPlaidLinkTokenUseCase, whatever the parameter is called.
   */
  public static PlaidViewModel newInstance(Resources resources, DispatcherProvider dataSource,
      GetPlaidLinkTokenUseCase cashService, TokenRepository banking,
      ActivityResultHandler usecase, CreatePlaidAccessTokenUseCase accountService, WealthCache formatter,
      WealthInteractor repository) {
    return new PlaidViewModel(resources, dataSource, cashService, banking, usecase, accountService, formatter, repository);
  }

  @Override
  public PlaidViewModel get() {
    // All eight providers are queried on every call, in field order, before a new view model is
    // built. Nothing is cached.
    return newInstance(resourcesProvider.get(), dataSourceProvider.get(), cashProvider.get(), bankProvider.get(), usecaseProvider.get(), accountProvider.get(), formatterProvider.get(), repositoryProvider.get());
  }
}
