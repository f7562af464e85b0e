/*
 * Fetches the linked bank accounts of an invest account and splits them into eligible and
 * ineligible rows for the chosen transfer direction. setAccount picks the account before
 * checkEligibility; without one, the account number comes from InvestState. The fetch result, or
 * an empty snapshot when the fetch fails, is turned into rows, and each section is shown only when
 * it has rows. detach drops pending fetches and the view.
 */
package app.invest.transfer2;

import java.util.ArrayList;
import java.util.List;

import accounts3.HoldingsSnapshot;
import app.account.support.Logger;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer.TransferDirection;
import holding.AccountSummary;
import io.reactivex.disposables.CompositeDisposable;
import linkedaccounts.LinkedAccountsApi;

/**
 * Loads the linked bank accounts of the invest account (the one set, else InvestState's) and sorts them for the
 * transfer: eligible accounts that may send money in (deposit) or receive it (withdraw), and the rest.
 */
public class TransferEligibilityPresenter implements TransferEligibilityPresenterContract {

    private TransferEligibilityView view;
    private final TransferDirection direction;
    private InvestmentAccountInfo account;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TransferEligibilityPresenter(TransferEligibilityView view, TransferDirection direction) {
        this.view = view;
        // Null becomes NONE, so the direction checks in showAccounts never meet null.
        this.direction = direction == null ? TransferDirection.NONE : direction;
    }

    @Override
    public void setAccount(InvestmentAccountInfo account) {
        this.account = account;
    }

    @Override
    public void checkEligibility() {
        String acctNum = account != null ? account.getAccountNumber() : InvestState.getInstance().getAccountNumber();
        // On failure the error is logged and an empty snapshot is shown, so both sections are
        // hidden rather than the screen being left waiting.
        disposables.add(new LinkedAccountsApi().fetchLinkedAccounts(acctNum).subscribe(this::showAccounts, t -> {
            Logger.logError(this, t);
            showAccounts(new HoldingsSnapshot());
        }));
    }

    private void showAccounts(HoldingsSnapshot snapshot) {
        // After detach the view is null, and late results are dropped.
        if (view == null) {
            return;
        }
        List<AccountSummary> eligible = new ArrayList<>();
        List<AccountSummary> ineligible = new ArrayList<>();
        if (snapshot.linkedBankAccounts != null) {
            for (accounts3.AccountSummary linked : snapshot.linkedBankAccounts) {
                AccountSummary row = new AccountSummary();
                row.title = linked.bankName;
                row.name = linked.accountNickname != null ? linked.accountNickname : linked.bankName;
                row.number = linked.accountNumber;
                row.setBalance(linked.getNickname());
                row.setSubtitle(linked.getMaskedAccountNumber());
                row.setAccountType(linked.getAccountType());
                row.setBarColor(linked.getAccountColor());
                // A deposit needs the linked account to allow transfers from it, and a withdrawal
                // needs it to allow transfers to it. Any other direction allows nothing, so the
                // account is listed as ineligible.
                boolean canMove = direction.isDeposit() ? linked.transferFromIndicator
                        : direction.isWithdraw() && linked.transferToIndicator;
                (linked.isEligible && canMove ? eligible : ineligible).add(row);
            }
        }
        view.setEligibleVisible(!eligible.isEmpty());
        view.showEligibleHoldings(eligible);
        view.setIneligibleVisible(!ineligible.isEmpty());
        view.showIneligibleHoldings(ineligible);
    }

    @Override
    public void detach() {
        disposables.clear();
        view = null;
    }
}
