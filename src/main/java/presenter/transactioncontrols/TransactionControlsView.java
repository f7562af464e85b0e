/*
 * Extends BasePresenter with calls that show the enabled and disabled type lists and an account
 * error. It also declares the factory type that builds a SecurityQuestionsPresenterImpl for a
 * given TransactionControlsPresenter.
 */
package presenter.transactioncontrols;

import account.eav.EavAccount;

import app.base.BasePresenter;

import java.util.List;

public interface TransactionControlsView extends BasePresenter {

    interface PresenterFactory {

        SecurityQuestionsPresenterImpl createPresenter(TransactionControlsPresenter view);
    }

    void showDisabledTypes(List<String> list);

    void showEnabledTypes(List<String> list);

    void showError(EavAccount account);
}
