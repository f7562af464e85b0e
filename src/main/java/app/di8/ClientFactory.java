/*
 * Dagger Factory for RtpStarter that needs only its module: each get() calls provideRtpStarter and
 * rejects a null result with NullPointerException.
 */
package app.di8;

import app.zelle.presenter.RtpStarter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<RtpStarter> {
  private final ZelleModule module;

  public ClientFactory(ZelleModule module) {
    this.module = module;
  }

  public static ClientFactory create(ZelleModule module) {
    return new ClientFactory(module);
  }

  public static RtpStarter provideInstance(ZelleModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRtpStarter());
  }

  @Override
  public RtpStarter get() {
    return provideInstance(module);
  }
}
