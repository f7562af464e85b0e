package zelle.challenge;


/**
 * Sets the @Inject fields of OutOfWalletChallengeFragment (the member injector its component calls).
 */
public final class OutOfWalletChallengeFragmentInjector {
  private OutOfWalletChallengeFragmentInjector() {
  }

  public static void injectPresenter(OutOfWalletChallengeFragment instance, OowChallengePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
