/*
 * Factory that returns the amount view held by a split-amount module, read through getBuilder() on
 * every get(). If that view is null, Dagger's provides check throws NullPointerException instead
 * of injecting it.
 */
package app.di.providers;

import app.di.providers.RtpSplitAmountInjector.RtpSplitAmountModule;
import app.transfer2.AmountInputPresenter.AmountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpSplitAmountBuilderProvider implements Factory<AmountView> {
  private final RtpSplitAmountModule module;

  public RtpSplitAmountBuilderProvider(RtpSplitAmountModule module) {
    this.module = module;
  }

  @Override
  public AmountView get() {
    return provideBuilder(module);
  }

  public static RtpSplitAmountBuilderProvider create(RtpSplitAmountModule module) {
    return new RtpSplitAmountBuilderProvider(module);
  }

  public static AmountView provideBuilder(RtpSplitAmountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
