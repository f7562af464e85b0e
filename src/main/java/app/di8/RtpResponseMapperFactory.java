package app.di8;

import app.zelle.presenter.RtpResponseMapper;

/**
 * Has no get override; only the static method produces a value.
 */
public final class RtpResponseMapperFactory implements aj0.d_2<RtpResponseMapper> {
  public RtpResponseMapperFactory() {
  }

  /**
   * Delegates to the module's provideZelleMapper.
   */
  public static RtpResponseMapper provideRtpResponseMapper(ZelleModule proxyInstance) {
    return aj0.h_2.f(proxyInstance.provideZelleMapper());
  }

}
