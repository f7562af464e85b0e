/*
 * Supplies the DepositView binding by asking the module for the fragment it wraps. It throws an
 * exception rather than returning null if the module yields none, and each get returns whatever
 * fragment the module holds.
 */
package app.deposit2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<DepositView> {
  private final DepositComponent.DepositModule module;

  public ViewFactory(DepositComponent.DepositModule module) {
    this.module = module;
  }

  @Override
  public DepositView get() {
    return provideView(module);
  }

  public static ViewFactory create(DepositComponent.DepositModule module) {
    return new ViewFactory(module);
  }

  public static DepositView provideView(DepositComponent.DepositModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
