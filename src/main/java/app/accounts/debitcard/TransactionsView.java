/*
 * Contract for a debit-card transactions screen on top of BasePresenter: clear the list, show an
 * account, its details or its options, and answer row-highlight and tracking questions.
 */
package app.accounts.debitcard;

import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import di.CardKey;
import app.base.BasePresenter;

import java.util.ArrayList;

public interface TransactionsView extends BasePresenter {

    void clearTransactions();

    void showDetails(Account2 account);

    void showAccount(Account2 account);

    void showAccountOptions(Account2 account);

    boolean isRowHighlighted(int lastTransactionRowPosition);

    /**
     * Whether the transaction summary page is tracked for the given SelveRen risk level.
     */
    boolean shouldTrackState(int selveRenRiskLevel);

    /**
     * Callbacks for one transaction load: the result list, loading and progress toggles, failures
     * as a result and error code pair, and a statement request keyed by CardKey.
     */
    interface TransactionsListener {
        void showTransactions(ArrayList<TransactionResponse> transactionResponseList);

        void setLoading(boolean value);

        void showProgress();

        void hideProgress();

        void showError(String resultCode, String errorCode);

        void showStatement(CardKey cardKey);
    }
}
