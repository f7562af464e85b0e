package zelle.rtp.resend;

import app.resend.otp.ResendOtpPresenter;

/**
 * Sets the @Inject fields of ResendOtpFragment (the member injector its component calls).
 */
public final class ResendOtpFragmentInjector {
  private ResendOtpFragmentInjector() {
  }

  public static void injectPresenter(ResendOtpFragment instance, ResendOtpPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
