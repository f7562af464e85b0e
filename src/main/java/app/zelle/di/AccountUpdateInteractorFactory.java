/*
 * Lets the generated component call the module's account update binding, handing it the payee
 * repository that component already holds.
 */
package app.zelle.di;

import app.content.AccountUpdateInteractor;
import app.content.PayeeRepository;
import dagger.internal.Preconditions;

/**
 * Calls ZelleFragmentModule's account update interactor binding (used by app.di8.DaggerAppComponent).
 */
public final class AccountUpdateInteractorFactory {
  public static AccountUpdateInteractor provideAccountUpdateInteractor(ZelleFragmentModule module, PayeeRepository repository) {
    // A null from the binding throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAccountUpdateInteractor(repository));
  }
}
