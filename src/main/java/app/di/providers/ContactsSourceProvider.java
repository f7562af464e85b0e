/*
 * Factory that returns the speed view a contacts module was built with, by delegating to
 * getBuilder(). A module built with a null view makes get() fail with NullPointerException through
 * Dagger's provides check, since nothing else is stored here.
 */
package app.di.providers;

import app.di.providers.RtpContactsInjector.RtpContactsModule;
import app.transfer2.ZelleView.ZelleSpeedView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsSourceProvider implements Factory<ZelleSpeedView> {
  private final RtpContactsModule module;

  public ContactsSourceProvider(RtpContactsModule module) {
    this.module = module;
  }

  @Override
  public ZelleSpeedView get() {
    return provideSource(module);
  }

  public static ContactsSourceProvider create(RtpContactsModule module) {
    return new ContactsSourceProvider(module);
  }

  public static ZelleSpeedView provideSource(RtpContactsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
