/*
 * Supplies ManageCardRowUseCaseImpl to Dagger with no dependencies to resolve.
 */
package debitcard.usecase;

import dagger.internal.Factory;

/**
 * Builds ManageCardRowUseCaseImpl, which takes no dependencies; one shared factory.
 */
public final class ManageCardRowUseCaseImpl_Factory implements Factory<ManageCardRowUseCaseImpl> {
  /**
   * Created once when the class loads; it holds no state, so every create() call can share it.
   */
  private static final ManageCardRowUseCaseImpl_Factory INSTANCE = new ManageCardRowUseCaseImpl_Factory();

  @Override
  public ManageCardRowUseCaseImpl get() {
    return newInstance();
  }

  public static ManageCardRowUseCaseImpl_Factory create() {
    return INSTANCE;
  }

  public static ManageCardRowUseCaseImpl newInstance() {
    return new ManageCardRowUseCaseImpl();
  }
}
