/*
 * Dagger factory that supplies the NoticesView from NoticesModule.provideListener, which returns
 * the fragment the module was built with. Every get returns that same fragment instance. If the
 * fragment is null, get throws NullPointerException.
 */
package app.notices.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notices.NoticesPresenter;

public final class ListenerFactory implements Factory<NoticesPresenter.NoticesView> {
  private final NoticesComponent.NoticesModule module;

  public ListenerFactory(NoticesComponent.NoticesModule module) {
    this.module = module;
  }

  @Override
  public NoticesPresenter.NoticesView get() {
    return provideListener(module);
  }

  public static ListenerFactory create(NoticesComponent.NoticesModule module) {
    return new ListenerFactory(module);
  }

  public static NoticesPresenter.NoticesView provideListener(NoticesComponent.NoticesModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideListener());
  }
}
