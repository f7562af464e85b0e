/*
 * Dagger factory that supplies a NoticeDownloader. Each get fetches a DocumentService from its
 * provider and passes it to DependencyModule.provideRepository, which wraps it in a new
 * PdfNoticeDownloader.
 */
package app.notices.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api2.DocumentService;
import app.notice.NoticeDownloader;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<NoticeDownloader> {
  private final DependencyModule module;

  private final Provider<DocumentService> source;

  public RepositoryFactory(DependencyModule module, Provider<DocumentService> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public NoticeDownloader get() {
    return provideRepository(module, source.get());
  }

  public static RepositoryFactory create(DependencyModule module,
      Provider<DocumentService> source) {
    return new RepositoryFactory(module, source);
  }

  public static NoticeDownloader provideRepository(DependencyModule module,
      DocumentService source) {
    // A null from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(source));
  }
}
