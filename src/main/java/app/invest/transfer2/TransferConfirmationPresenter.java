/*
 * Turns a submitted invest transfer into the confirmation screen's content through its callbacks.
 * showConfirmation picks one notice by the invest account's type, hands over the built detail
 * rows, and always ends with the footnote carrying the request id. With no transfer details, only
 * the footnote is shown. clear drops the callbacks and resources, after which showConfirmation
 * does nothing.
 */
package app.invest.transfer2;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferAmountMode;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import java.util.ArrayList;
import java.util.List;

import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer.TransferDirection;
import app.util3.CurrencyFormatter;
import holding.AccountSummary;
import transfer.selection.ConfirmationRow;
import transfer.selection.TransferSelection;

/**
 * Fills the confirmation of a submitted invest transfer: the notice for the kind of invest account,
 * the rows of the transfer (from, to, amount, date, frequency and, for an IRA deposit, the
 * contribution year) and the confirmation number.
 */
public class TransferConfirmationPresenter implements TransferConfirmationView {

    private TransferConfirmationCallbacks callbacks;
    private Resources resources;

    public TransferConfirmationPresenter(TransferConfirmationCallbacks callbacks, Resources resources) {
        this.callbacks = callbacks;
        this.resources = resources;
    }

    @Override
    public void showConfirmation(TransferSelection transferDetails, String requestId, String serverTime) {
        // After clear the callbacks are null, and nothing is shown.
        if (callbacks == null) {
            return;
        }
        if (transferDetails != null) {
            InvestmentAccountInfo investAccount = transferDetails.getPayee();
            TransferDirection direction = transferDetails.getAccount();
            // Robo portfolios and wealth accounts each get their own notice, and a wealth notice
            // also gets the direction, with null passed as NONE. Any other type, or no account at
            // all, gets the pending notice.
            if (investAccount != null && investAccount.getAccountType() == InvestAccountType.ROBO_PORTFOLIO) {
                callbacks.showRoboPortfolioNotice();
            } else if (investAccount != null && investAccount.getAccountType() == InvestAccountType.WEALTH) {
                callbacks.showWealthNotice(direction == null ? TransferDirection.NONE : direction);
            } else {
                callbacks.showPendingTransferNotice();
            }
            callbacks.showDetails(buildRows(transferDetails));
        }
        callbacks.showFootnote(requestId);
    }

    /**
     * The invest side and the bank side swap places by direction. For a withdrawal from an invest
     * account named IRA to a bank titled Checking, From reads IRA and To reads Checking; a deposit
     * or no direction puts the bank first. Missing names stay null.
     */
    private List<ConfirmationRow> buildRows(TransferSelection details) {
        String investName = details.getPayee() != null ? details.getPayee().getDisplayName() : null;
        AccountSummary bankAccount = details.getSchedule();
        String bankName = bankAccount != null ? bankAccount.title : null;
        boolean withdraw = details.getAccount() != null && details.getAccount().isWithdraw();

        List<ConfirmationRow> rows = new ArrayList<>();
        rows.add(new ConfirmationRow(resources.getString(R.string.transfer_from_account), withdraw ? investName : bankName));
        rows.add(new ConfirmationRow(resources.getString(R.string.transfer_to_account), withdraw ? bankName : investName));
        // A full-amount transfer keeps its text; any other amount is shown in dollars.
        String amount = details.getLimit() == TransferAmountMode.FULL
                ? details.getAmount() : CurrencyFormatter.formatStringDollars(details.getAmount());
        rows.add(new ConfirmationRow(resources.getString(R.string.amount), amount));
        rows.add(new ConfirmationRow(resources.getString(R.string.transfer_date), details.getNote()));
        rows.add(new ConfirmationRow(resources.getString(R.string.frequency), details.getReference()));
        // Only a transfer with a description, the contribution year, gets this extra row, so other
        // transfers keep five rows.
        if (details.getDescription() != null) {
            rows.add(new ConfirmationRow(resources.getString(R.string.transfer_contribution_year_title), details.getDescription()));
        }
        return rows;
    }

    @Override
    public void clear() {
        callbacks = null;
        resources = null;
    }
}
