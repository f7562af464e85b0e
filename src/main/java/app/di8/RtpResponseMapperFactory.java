package app.di8;

import app.zelle.presenter.RtpResponseMapper;

/**
 * Has no get override; only the static method produces a value.
 */
public final class RtpResponseMapperFactory implements dagger.internal.Factory<RtpResponseMapper> {
  public RtpResponseMapperFactory() {
  }

  /**
   * Delegates to the module's provideZelleMapper.
   */
  public static RtpResponseMapper provideRtpResponseMapper(ZelleModule proxyInstance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideZelleMapper());
  }

}
