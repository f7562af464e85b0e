/*
 * Factory that returns the recipient-token view held by a token module, read through getBuilder()
 * on each get(). A null view in the module makes Dagger's provides check throw
 * NullPointerException instead of injecting null.
 */
package app.di.providers;

import app.di.providers.RtpContactsTokenInjector.RtpContactsTokenModule;
import app.transfer2.RecipientTokenPresenter.RecipientTokenView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpContactsTokenBuilderProvider implements Factory<RecipientTokenView> {
  private final RtpContactsTokenModule module;

  public RtpContactsTokenBuilderProvider(RtpContactsTokenModule module) {
    this.module = module;
  }

  @Override
  public RecipientTokenView get() {
    return provideBuilder(module);
  }

  public static RtpContactsTokenBuilderProvider create(RtpContactsTokenModule module) {
    return new RtpContactsTokenBuilderProvider(module);
  }

  public static RecipientTokenView provideBuilder(RtpContactsTokenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
