package app.invest.transfer2;

import android.text.Spannable;

import java.util.List;

import app.invest.account.InvestmentAccountInfo;

/**
 * The invest transfer account list: its presenter as the screen sees it, the screen
 * (InvestAccountsFragment) with its available, unlinked, restricted and ineligible sections, and
 * the navigation host (TransferActivity) that the account look-up reports to.
 */
public interface InvestAccountsView {

    void refresh();

    void detach();

    interface InvestAccountsScreen {
        void resetAccountLists();

        void setTransferAccountsVisible(boolean visible);

        void setDepositAccountsVisible(boolean visible);

        void setWithdrawAccountsVisible(boolean visible);

        void setDepositMode(boolean enabled);

        void showDepositAccounts(List<InvestmentAccountInfo> accounts);

        void showTransferAccounts(List<InvestmentAccountInfo> accounts);

        void showBlockedAccounts(List<InvestmentAccountInfo> accounts);

        void showBlockedText(String text);

        void setBlockedSectionVisible(boolean visible);

        void showRestrictedAccounts(List<InvestmentAccountInfo> accounts);

        void showBlockedMessage(Spannable message);

        void showRestrictedMessage(Spannable message);

        void hideProgress();
    }

    interface InvestAccountsNavigation {
        void onAccountFound();

        void onAccountNotFound();
    }
}
