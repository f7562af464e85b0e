package app.zelle.di;

import app.auth3.PopManager;
import app.content.AccountUpdateInteractor;
import app.content.AccountUpdateInteractorImpl;
import app.content.PayeeRepository;
import app.content.PayeeRepositoryImpl;
import app.content.PaymentInteractor;
import app.content.PaymentInteractorImpl;

/**
 * Supplies the Zelle payment interactor and payee repositories that the screen modules of
 * ZelleFragmentComponent take.
 */
public class ZelleFragmentModule {

  PaymentInteractor providePaymentInteractor(PopManager popManager) {
    return new PaymentInteractorImpl(popManager);
  }

  PayeeRepository providePayeeRepository() {
    return new PayeeRepositoryImpl();
  }

  AccountUpdateInteractor provideAccountUpdateInteractor(PayeeRepository repository) {
    return new AccountUpdateInteractorImpl(repository);
  }
}
