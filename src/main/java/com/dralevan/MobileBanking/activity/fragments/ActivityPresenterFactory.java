/*
 * Dagger factory that builds a TransferDetailsViewModel from a DataManager provider and a
 * TransferHistoryLoader provider.
 */
package com.dralevan.MobileBanking.activity.fragments;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.factory3.DataManager;
import transfers.TransferHistoryLoader;

public final class ActivityPresenterFactory implements Factory<TransferDetailsViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<TransferHistoryLoader> transferHistoryLoaderProvider;

  public ActivityPresenterFactory(Provider<DataManager> dataManagerProvider,
      Provider<TransferHistoryLoader> transferHistoryLoaderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.transferHistoryLoaderProvider = transferHistoryLoaderProvider;
  }

  @Override
  public TransferDetailsViewModel get() {
    return newInstance(dataManagerProvider.get(), transferHistoryLoaderProvider.get());
  }

  public static ActivityPresenterFactory create(Provider<DataManager> dataManagerProvider,
      Provider<TransferHistoryLoader> transferHistoryLoaderProvider) {
    return new ActivityPresenterFactory(dataManagerProvider, transferHistoryLoaderProvider);
  }

  /**
   * Builds the view model directly from both dependencies; get delegates to it.
   */
  public static TransferDetailsViewModel newInstance(DataManager dataManager,
      TransferHistoryLoader transferHistoryLoader) {
    return new TransferDetailsViewModel(dataManager, transferHistoryLoader);
  }
}
