/*
 * Wraps a KeepAliveApi into a KeepAliveController through the network module's keep-alive
 * repository method, and throws on a null result. On each injection, ApiComponent feeds it a
 * KeepAliveApi built by KeepAliveApiFactory.
 */
package app.di14;

import app.keepalive.KeepAliveController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.keepalive.KeepAliveApi;

public final class KeepAliveControllerFactory implements Factory<KeepAliveController> {
  private final Provider<KeepAliveApi> keepAliveApi;

  public KeepAliveControllerFactory(Provider<KeepAliveApi> keepAliveApi) {
    this.keepAliveApi = keepAliveApi;
  }

  @Override
  public KeepAliveController get() {
    return provideKeepAliveController(keepAliveApi.get());
  }

  public static KeepAliveController provideKeepAliveController(KeepAliveApi keepAliveApi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideKeepAliveRepository(keepAliveApi));
  }
}
