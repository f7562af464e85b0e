/*
 * Lets the generated component call the module's payment interactor binding, which wraps the given
 * PopManager in a PaymentInteractorImpl.
 */
package app.zelle.di;

import app.auth3.PopManager;
import app.content.PaymentInteractor;
import dagger.internal.Preconditions;

/**
 * Calls ZelleFragmentModule's payment interactor binding (used by app.di8.DaggerAppComponent).
 */
public final class PaymentInteractorFactory {
  public static PaymentInteractor providePaymentInteractor(ZelleFragmentModule module, PopManager popManager) {
    // A null result throws here.
    return Preconditions.checkNotNullFromProvides(module.providePaymentInteractor(popManager));
  }
}
