/*
 * Contract for a transaction detail screen: the view is set first, then loadTransaction delivers
 * either details or an error to it, and onDestroyView releases pending work.
 */
package app.transactions2;

import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import com.dralevan.common.objects.TransactionDetail;

public interface TransactionPresenter {
    void setView(View2 view);

    void loadTransaction(Account2 data, TransactionResponse item);

    void onDestroyView();

    interface View2 {
        void showDetails(TransactionDetail detail);

        void showError();
    }
}
