/*
 * Fills the early-withdrawal penalty screen from the CD that the CD component holder has selected.
 * The rows and the info line are built only when the selected account's linked account is a
 * CdAccount. The help line with the bank's phone is sent on every call.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdComponentHolder;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.CdAccount;
import app.util3.CurrencyFormatter;
import model.CDItem;

/**
 * The early-withdrawal penalty of the selected CD (written from EarlyWithdrawPenaltyFragment, its
 * caller): its term, the penalty and the balance as rows, the penalty in the info text and the
 * bank's phone in the help text.
 */
public class EarlyWithdrawPenaltyPresenter {

    private final EarlyWithdrawPenaltyView view;
    private final Resources resources;

    public EarlyWithdrawPenaltyPresenter(EarlyWithdrawPenaltyView view, Resources resources) {
        this.view = view;
        this.resources = resources;
    }

    public void loadPenalties() {
        // Read from the shared holder at call time, so the screen shows whichever CD is selected
        // when it loads.
        Account2 account = CdComponentHolder.getInstance().getSelectedAccount();
        List<CDItem> items = new ArrayList<>();
        if (account != null && account.getLinkedAccount() instanceof CdAccount) {
            CdAccount cd = (CdAccount) account.getLinkedAccount();
            // Formatted once and reused in both the penalty row and the info text, so the two show
            // the same string.
            String penalty = CurrencyFormatter.INSTANCE.formatCurrency(cd.getEarlyWithdrawalPenalty());
            items.add(new CDItem(resources.getString(R.string.cd_term), cd.getProductTermDescription()));
            items.add(new CDItem(resources.getString(R.string.cd_early_penalty), penalty));
            items.add(new CDItem(resources.getString(R.string.cd_balance), CurrencyFormatter.INSTANCE.formatCurrency(cd.getBalance())));
            view.showInfoText(resources.getString(R.string.cd_early_penalty_info, cd.getProductTermDescription(), penalty));
        }
        // When there is no CD, an empty list is still sent, so the screen's earlier rows are
        // replaced.
        view.showPenaltyItems(items);
        view.showHelpText(resources.getString(R.string.cd_early_penalty_help, EnvironmentSettings.getBankPhone()));
    }
}
