/*
 * Produces AccountsSelectionViewModel objects that take no dependencies; each get() builds a new
 * one.
 */
package accounts2;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<AccountsSelectionViewModel> {
  @Override
  public AccountsSelectionViewModel get() {
    return newInstance();
  }

  public static NoArgFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountsSelectionViewModel newInstance() {
    return new AccountsSelectionViewModel();
  }

  /**
   * Lazily holds the single shared factory; the JVM initializes it once, on the first instance()
   * call.
   */
  private static final class InstanceHolder {
    private static final NoArgFactory INSTANCE = new NoArgFactory();
  }
}
