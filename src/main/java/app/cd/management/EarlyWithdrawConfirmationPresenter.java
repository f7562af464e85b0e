/*
 * Turns an early-withdrawal form into labelled confirmation rows and submits it for the CD
 * selected in the CD manager. loadData builds the rows. submitWithdrawal shows progress and hands
 * the account and destination id to an EarlyWithdrawalPresenter, which reports back through this
 * class's listener methods. After detach, the submitter is cancelled and every listener method
 * skips the screen, so a late reply does not reach the view.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;
import java.util.List;

import account.details.AccountDetailsInteractor;
import app.accounts.EarlyWithdrawalListener;
import app.accounts.EarlyWithdrawalPresenter;
import app.bank.data.ServiceError;
import model.CDItem;
import model.EarlyWithdrawalData;

/**
 * Shows the early-withdrawal form of the selected CD as confirmation rows and submits it (written
 * from EarlyWithdrawConfirmationFragment, its caller): the payout goes to the chosen account, or by
 * check ("-1") to the mailing address.
 */
public class EarlyWithdrawConfirmationPresenter implements EarlyWithdrawalListener {

    private final EarlyWithdrawConfirmationView view;
    private final Resources resources;
    private final ManageCdsManager cdManager;
    private final EarlyWithdrawalPresenter submitter;
    private boolean detached;

    public EarlyWithdrawConfirmationPresenter(EarlyWithdrawConfirmationView view, Resources resources,
                                              ManageCdsManager cdManager, AccountDetailsInteractor repository) {
        this.view = view;
        this.resources = resources;
        this.cdManager = cdManager;
        this.submitter = new EarlyWithdrawalPresenter(repository);
    }

    /**
     * With null data the screen still gets an empty list. Otherwise it gets five rows in order:
     * method, destination, balance, penalty and balance after penalty.
     */
    public void loadData(EarlyWithdrawalData data) {
        List<CDItem> items = new ArrayList<>();
        if (data != null) {
            items.add(new CDItem(resources.getString(R.string.cd_disbursement_method), data.getDisbursementOption()));
            // Only one destination row is added: the mailing address for a check, otherwise the
            // account number.
            if ("-1".equals(data.getTransferAccountId())) {
                items.add(new CDItem(resources.getString(R.string.cd_mail_check_to), data.getMailingAddress()));
            } else {
                items.add(new CDItem(resources.getString(R.string.cd_transfer_to), data.getAccountNumber()));
            }
            items.add(new CDItem(resources.getString(R.string.cd_balance), data.getAmount()));
            items.add(new CDItem(resources.getString(R.string.cd_early_penalty), data.getInterest()));
            items.add(new CDItem(resources.getString(R.string.cd_balance_after_penalty), data.getDifference()));
        }
        view.showConfirmationItems(items);
    }

    /**
     * The CD comes from the manager, not from the form. If either one is missing, the generic
     * error is shown and nothing is sent.
     */
    public void submitWithdrawal(EarlyWithdrawalData data) {
        Account2 account = cdManager.getSelectedAccount();
        if (data == null || account == null) {
            view.showGenericError();
            return;
        }
        view.showProgress();
        submitter.withdrawEarly(this, account, data.getTransferAccountId());
    }

    /**
     * The flag is set before cancelling, so any callback that arrives during or after cancellation
     * is ignored.
     */
    public void detach() {
        detached = true;
        submitter.cancel();
    }

    @Override
    public void onWithdrawn(Account2 account) {
        // Progress is hidden before success is reported. Both steps are skipped once the presenter
        // is detached.
        if (!detached) {
            view.hideProgress();
            view.onSubmitSuccess();
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!detached) {
            view.hideProgress();
            view.showError(error);
        }
    }

    /**
     * Fired by the submitter when there is no service error to show, for example a failure without
     * details.
     */
    @Override
    public void onGenericError() {
        if (!detached) {
            view.hideProgress();
            view.showGenericError();
        }
    }
}
