/*
 * Supplies RtpResponseMapper by calling the module's mapper provide method, null-checked.
 */
package app.di8;

import app.zelle.presenter.RtpResponseMapper;

/**
 * Supplies RtpResponseMapper from ZelleModule; it has no dependencies.
 */
public final class RtpResponseMapperFactory implements dagger.internal.Factory<RtpResponseMapper> {
  private final ZelleModule module;

  public RtpResponseMapperFactory(ZelleModule module) {
    this.module = module;
  }

  public static RtpResponseMapper provideRtpResponseMapper(ZelleModule proxyInstance) {
    // There is no static create method; build this factory with its constructor.
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideZelleMapper());
  }

  @Override
  public RtpResponseMapper get() {
    return provideRtpResponseMapper(module);
  }

}
