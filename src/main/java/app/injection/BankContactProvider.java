package app.injection;

/**
 * Provides the bank's contact phone (AppModule.provideBankContact, @Named("bankContact")).
 */
public final class BankContactProvider {
  private BankContactProvider() {
  }

  public static String newBankContactProvider() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideBankContact());
  }
}
