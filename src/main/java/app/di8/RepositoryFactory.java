/*
 * Dagger Factory for the SMS repository: each get() resolves the remote data source and hands it
 * to the module's data-source method, then returns that method's non-null result as an
 * SmsRepository.
 */
package app.di8;

import javax.inject.Provider;

import app.zelle3.ZelleRemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zelle.sms.SmsRepository;

public final class RepositoryFactory implements Factory<SmsRepository> {
  private final ZelleModule module;

  private final Provider<ZelleRemoteDataSource> dataSource;

  public RepositoryFactory(ZelleModule module, Provider<ZelleRemoteDataSource> dataSource) {
    this.module = module;
    this.dataSource = dataSource;
  }

  public static RepositoryFactory create(ZelleModule module,
      Provider<ZelleRemoteDataSource> dataSource) {
    return new RepositoryFactory(module, dataSource);
  }

  /**
   * A null from the module is rejected with NullPointerException rather than returned.
   */
  public static SmsRepository provideInstance(ZelleModule module, ZelleRemoteDataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleDataSource(dataSource));
  }

  @Override
  public SmsRepository get() {
    return provideInstance(module, dataSource.get());
  }
}
