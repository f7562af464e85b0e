package app.accounts.tasks.presenter;

import java.util.List;

import app.account3.IndexRange;
import app.format.DebitCardOrderCardLinkUseCase;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;

/**
 * Presenter of the account tasks strip (AccountTasksFragment): which tasks an account offers, and
 * the order-debit-card task.
 */
public interface AccountTaskPresenter {

    /** The tasks strip; a task is a label string id and an icon drawable id. */
    interface View {
        void clearTasks();

        void addTask(int label, int icon);

        /** The tasks behind the More entry, each an IndexRange of (label, icon). */
        void addMoreTask(List<IndexRange> tasks);
    }

    void bind(View view, Account2 account);

    /** The account type the tasks strip is built for. */
    AccountType resolveAccountType(Account2 account);

    void requestOrderDebitCard(String accountId, DebitCardOrderCardLinkUseCase.OrderCardActions actions);
}
