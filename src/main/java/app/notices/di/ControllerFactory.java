/*
 * Dagger factory that supplies a NoticesPresenter by calling NoticesModule.createController with
 * five dependencies taken from their providers. get asks each provider once per call, in argument
 * order. It passes the results through the static provideController, which rejects a null result.
 * With the module shown, every get returns a new presenter.
 */
package app.notices.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.res.Resources;
import app.notice.NoticeDownloader;
import app.notice.NoticeRepository;
import app.rx.SchedulerTransformers;
import javax.inject.Provider;
import notices.NoticesPresenter;

public final class ControllerFactory implements Factory<NoticesPresenter> {
  private final NoticesComponent.NoticesModule module;

  /**
   * Supplies the SchedulerTransformers passed first to createController.
   */
  private final Provider<SchedulerTransformers> session;

  private final Provider<Resources> resources;

  private final Provider<NoticesPresenter.NoticesView> listener;

  private final Provider<NoticeRepository> controller;

  private final Provider<NoticeDownloader> presenter;

  public ControllerFactory(NoticesComponent.NoticesModule module,
      Provider<SchedulerTransformers> session, Provider<Resources> resources,
      Provider<NoticesPresenter.NoticesView> listener, Provider<NoticeRepository> controller,
      Provider<NoticeDownloader> presenter) {
    this.module = module;
    this.session = session;
    this.resources = resources;
    this.listener = listener;
    this.controller = controller;
    this.presenter = presenter;
  }

  @Override
  public NoticesPresenter get() {
    // All five providers are queried on every call; nothing is cached in this factory.
    return provideController(module, session.get(), resources.get(), listener.get(), controller.get(), presenter.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static ControllerFactory create(NoticesComponent.NoticesModule module,
      Provider<SchedulerTransformers> session, Provider<Resources> resources,
      Provider<NoticesPresenter.NoticesView> listener, Provider<NoticeRepository> controller,
      Provider<NoticeDownloader> presenter) {
    return new ControllerFactory(module, session, resources, listener, controller, presenter);
  }

  public static NoticesPresenter provideController(NoticesComponent.NoticesModule module,
      SchedulerTransformers session, Resources resources, NoticesPresenter.NoticesView listener,
      NoticeRepository controller, NoticeDownloader presenter) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.createController(session, resources, listener, controller, presenter));
  }
}
