package app.transfer2;

import app.banking.model.VendorAccount;
import app.content.AccountDetailsLoader;
import app.content.AccountsCallback;
import app.bank.data.ServiceError;

import java.util.ArrayList;

/**
 * Loads payee accounts and shows them; load errors only hide the loading indicator.
 */
public class PayeeLoaderPresenter implements PayeeLoader, AccountsCallback {
    private final PayeeLoaderView view;
    private final AccountDetailsLoader payeeRepository;

    public PayeeLoaderPresenter(PayeeLoaderView view) {
        this.view = view;
        this.payeeRepository = new AccountDetailsLoader();
    }

    @Override
    public void loadPayees() {
        view.showLoading();
        payeeRepository.load(this);
    }

    @Override
    public void onAccountsLoaded(ArrayList<VendorAccount> accountList) {
        view.hideLoading();
        view.showPayees(accountList);
    }

    /**
     * Hides the loading indicator after a failed load.
     */
    @Override
    public void onError(ServiceError error) {
        view.hideLoading();
    }

    @Override
    public void onGenericError() {
        view.hideLoading();
    }
}
