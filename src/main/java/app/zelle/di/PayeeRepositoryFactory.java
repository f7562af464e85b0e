package app.zelle.di;

import app.content.PayeeRepository;
import dagger.internal.Preconditions;

/**
 * Calls ZelleFragmentModule's payee repository binding (used by app.di8.DaggerAppComponent).
 */
public final class PayeeRepositoryFactory {
  public static PayeeRepository providePayeeRepository(ZelleFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePayeeRepository());
  }
}
