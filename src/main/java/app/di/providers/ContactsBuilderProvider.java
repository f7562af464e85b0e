/*
 * Factory that returns the recipient-picker view held by a contacts-fragment module. It keeps only
 * the module reference, so each get() returns whatever getBuilder() holds at that moment.
 */
package app.di.providers;

import app.di.providers.RtpContactsFragmentInjector.RtpContactsFragmentModule;
import app.transfer2.RecipientPicker.RecipientPickerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsBuilderProvider implements Factory<RecipientPickerView> {
  private final RtpContactsFragmentModule module;

  public ContactsBuilderProvider(RtpContactsFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecipientPickerView get() {
    return provideBuilder(module);
  }

  public static ContactsBuilderProvider create(RtpContactsFragmentModule module) {
    return new ContactsBuilderProvider(module);
  }

  /**
   * Dagger's provides check throws NullPointerException here if the module was built with a null
   * view, so the failure shows up at injection.
   */
  public static RecipientPickerView provideBuilder(RtpContactsFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
