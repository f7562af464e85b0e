package app.invest.transfer2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.invest.InvestState;
import app.invest.account.AccountGroup;
import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer.TransferDirection;

/**
 * Sorts the customer's open invest accounts into the sections of the transfer account list:
 * accounts that can fund a transfer in the chosen direction, accounts that cannot (shown as
 * unlinked), restricted accounts and accounts of unsupported products (ineligible).
 */
public class InvestAccountsPresenter implements InvestAccountsView {

    private InvestAccountsScreen screen;
    private final TransferDirection direction;

    public InvestAccountsPresenter(Activity activity, InvestAccountsScreen screen, TransferDirection direction) {
        this.screen = screen;
        // A missing direction argument reads as NONE, which no account can fund.
        this.direction = direction == null ? TransferDirection.NONE : direction;
    }

    @Override
    public void refresh() {
        if (screen == null) {
            return;
        }
        List<InvestmentAccountInfo> available = new ArrayList<>();
        List<InvestmentAccountInfo> unlinked = new ArrayList<>();
        List<InvestmentAccountInfo> restricted = new ArrayList<>();
        List<InvestmentAccountInfo> blocked = new ArrayList<>();
        AccountGroup group = InvestState.getInstance().getOptionsData();
        if (group != null && group.getAccounts() != null) {
            for (InvestmentAccountInfo account : group.getAccounts()) {
                if (account == null || account.isClosed()) {
                    continue;
                }
                if (!account.isSupportedProduct()) {
                    blocked.add(account);
                } else if (account.isRestricted()) {
                    restricted.add(account);
                } else if (account.isFundingEligible(direction)) {
                    available.add(account);
                } else {
                    unlinked.add(account);
                }
            }
        }
        screen.setDepositMode(direction.isDeposit());
        screen.setDepositAccountsVisible(!available.isEmpty());
        screen.showDepositAccounts(available);
        screen.setTransferAccountsVisible(!unlinked.isEmpty());
        screen.showTransferAccounts(unlinked);
        screen.setWithdrawAccountsVisible(!restricted.isEmpty());
        screen.showRestrictedAccounts(restricted);
        screen.setBlockedSectionVisible(!blocked.isEmpty());
        screen.showBlockedAccounts(blocked);
        // Reads the section visibility set above to show or hide the unavailable header.
        screen.resetAccountLists();
        screen.hideProgress();
    }

    @Override
    public void detach() {
        screen = null;
    }
}
