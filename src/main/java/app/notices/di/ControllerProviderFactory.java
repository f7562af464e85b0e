/*
 * Dagger factory that supplies a NoticeRepository. It takes a NoticeStore, a CustomerService and a
 * CustomerInfoManager from their providers and hands them to
 * DependencyModule.provideNoticesController. Each get fetches the three dependencies again and,
 * with the module shown, builds a new NoticeRepositoryImpl. A null result throws
 * NullPointerException.
 */
package app.notices.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api2.CustomerService;
import app.notice.NoticeRepository;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.notices.NoticeStore;
import javax.inject.Provider;

public final class ControllerProviderFactory implements Factory<NoticeRepository> {
  private final DependencyModule module;

  private final Provider<NoticeStore> notices;

  private final Provider<CustomerService> session;

  private final Provider<CustomerInfoManager> profile;

  public ControllerProviderFactory(DependencyModule module, Provider<NoticeStore> notices,
      Provider<CustomerService> session, Provider<CustomerInfoManager> profile) {
    this.module = module;
    this.notices = notices;
    this.session = session;
    this.profile = profile;
  }

  @Override
  public NoticeRepository get() {
    // Dependencies are fetched in the order notices, session, profile, which matches the module
    // method's parameters.
    return provideNoticesController(module, notices.get(), session.get(), profile.get());
  }

  public static ControllerProviderFactory create(DependencyModule module,
      Provider<NoticeStore> notices, Provider<CustomerService> session,
      Provider<CustomerInfoManager> profile) {
    return new ControllerProviderFactory(module, notices, session, profile);
  }

  /**
   * Works without Provider wrappers when the caller already holds the three objects.
   */
  public static NoticeRepository provideNoticesController(DependencyModule module,
      NoticeStore notices, CustomerService session, CustomerInfoManager profile) {
    return Preconditions.checkNotNullFromProvides(module.provideNoticesController(notices, session, profile));
  }
}
