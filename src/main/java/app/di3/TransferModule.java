package app.di3;

import app.auth3.AppSession;
import app.auth3.PopManager;
import app.transfer.api.TransferRepositoryImpl;
import app.transfer.network.TransferApi;

import retrofit2.Retrofit;

import transfers.TransferHistoryLoader;
import transfers.datasource.TransferRemoteDataSource;
import transfers.datasource.TransferRemoteDataSourceImpl;

/**
 * The transfer screens' bindings (the component's factories call these): the transfer API over the
 * bank's Retrofit, its remote data source and repository, and the session's transfer history and
 * bill managers.
 */
public class TransferModule {

  TransferApi provideTransferApi(Retrofit retrofit) {
    return retrofit.create(TransferApi.class);
  }

  TransferRemoteDataSource provideTransferRemoteDataSource(TransferApi api) {
    return new TransferRemoteDataSourceImpl(api);
  }

  app.transfer.api.TransferApi provideTransferRepository(TransferRemoteDataSource remoteData) {
    return new TransferRepositoryImpl(remoteData);
  }

  TransferHistoryLoader provideTransferLocalDataSource() {
    return AppSession.getInstance().getSecurityManager();
  }

  PopManager providePopManager() {
    return AppSession.getInstance().getBillManager();
  }
}
