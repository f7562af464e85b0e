/*
 * Defines the two asynchronous deposit-list loads and the callback that receives either a list or
 * a service error.
 */
package app.deposit4;

import com.dralevan.MobileBanking.activity.objects.DepositItem;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public interface TransactionInteractor {

    void loadScheduledTransactions(TransactionCallback callback);

    void loadHistoryTransactions(TransactionCallback callback);

    interface TransactionCallback {
        /**
         * The list may be null when the action type matches neither known kind.
         */
        void onTransactionsLoaded(ArrayList<DepositItem> depositItems);
        void onError(ServiceError error);
    }
}
