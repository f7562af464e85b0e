/*
 * Builds a recipient-picker presenter for the contacts fragment. It takes resources, the picker
 * view, the payee repository and the error parser from their providers and passes them, in that
 * order, to the module's createRecipientPicker. get() is the path used at runtime, while create()
 * and the static provideData() let component code build the factory or call the provision directly
 * with values it already has.
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.content.PayeeRepository;
import app.di.providers.RtpContactsFragmentInjector.RtpContactsFragmentModule;
import app.transfer2.RecipientPicker;
import app.transfer2.RecipientPicker.RecipientPickerView;
import app.zelle.core.ZelleErrorParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsDataFactory implements Factory<RecipientPicker> {
  private final RtpContactsFragmentModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RecipientPickerView> viewProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  private final Provider<ZelleErrorParser> errorParserProvider;

  public ContactsDataFactory(RtpContactsFragmentModule module,
      Provider<Resources> resourcesProvider, Provider<RecipientPickerView> viewProvider,
      Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<ZelleErrorParser> errorParserProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.viewProvider = viewProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public RecipientPicker get() {
    return provideData(module, resourcesProvider.get(), viewProvider.get(), payeeRepositoryProvider.get(), errorParserProvider.get());
  }

  public static ContactsDataFactory create(RtpContactsFragmentModule module,
      Provider<Resources> resourcesProvider, Provider<RecipientPickerView> viewProvider,
      Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<ZelleErrorParser> errorParserProvider) {
    return new ContactsDataFactory(module, resourcesProvider, viewProvider, payeeRepositoryProvider, errorParserProvider);
  }

  /**
   * Any null coming back from the module is turned into a NullPointerException by Dagger's
   * provides check instead of being returned to the injector.
   */
  public static RecipientPicker provideData(RtpContactsFragmentModule instance, Resources resources,
      RecipientPickerView builder, PayeeRepository repository, ZelleErrorParser parser) {
    return Preconditions.checkNotNullFromProvides(instance.createRecipientPicker(resources, builder, repository, parser));
  }
}
