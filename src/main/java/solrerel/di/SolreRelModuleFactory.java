/*
 * Dagger factory that supplies the deposit-slip view by asking the module, which hands back the
 * fragment it holds; a null view fails at once with a NullPointerException.
 */
package solrerel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.deposit.ui.DepositSlipContract;

public final class SolreRelModuleFactory implements Factory<DepositSlipContract.View2> {
  private final SolreRelComponent.SolreRelModule module;

  public SolreRelModuleFactory(SolreRelComponent.SolreRelModule module) {
    this.module = module;
  }

  @Override
  public DepositSlipContract.View2 get() {
    return provideModule(module);
  }

  /**
   * Only wraps the module; nothing is resolved until get.
   */
  public static SolreRelModuleFactory create(SolreRelComponent.SolreRelModule module) {
    return new SolreRelModuleFactory(module);
  }

  public static DepositSlipContract.View2 provideModule(
      SolreRelComponent.SolreRelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
