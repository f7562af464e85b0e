package app.invest.transfer2;

import java.util.List;

import app.invest.account.InvestmentAccountInfo;
import holding.AccountSummary;

/**
 * The invest transfer's linked bank account list: its presenter as the screen sees it, and the screen
 * (LinkedBankAccountsFragment) with its eligible and ineligible sections.
 */
public interface TransferEligibilityPresenterContract {

    void setAccount(InvestmentAccountInfo account);

    void checkEligibility();

    void detach();

    interface TransferEligibilityView {
        void setEligibleVisible(boolean visible);

        void showEligibleHoldings(List<AccountSummary> accounts);

        void setIneligibleVisible(boolean visible);

        void showIneligibleHoldings(List<AccountSummary> accounts);
    }
}
