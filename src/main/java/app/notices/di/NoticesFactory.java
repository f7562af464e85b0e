/*
 * Dagger factory that supplies a NoticeStore from DependencyModule.provideNotices, which builds a
 * new store on each get. A null result throws NullPointerException.
 */
package app.notices.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dralevan.MobileBanking.notices.NoticeStore;

public final class NoticesFactory implements Factory<NoticeStore> {
  private final DependencyModule module;

  public NoticesFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public NoticeStore get() {
    return provideNotices(module);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static NoticesFactory create(DependencyModule module) {
    return new NoticesFactory(module);
  }

  public static NoticeStore provideNotices(DependencyModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNotices());
  }
}
