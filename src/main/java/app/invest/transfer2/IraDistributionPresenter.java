package app.invest.transfer2;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import javax.inject.Inject;

import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;

/**
 * Texts of the IRA distribution-form screens: the distribution message names the selected IRA
 * account, the how-to-return screen gets the number to fax the form to.
 */
public class IraDistributionPresenter implements IraDistributionView {

    @Inject
    Resources resources;

    private IraMessageCallbacks callbacks;
    private InvestmentAccountInfo account;

    public IraDistributionPresenter(IraMessageCallbacks callbacks) {
        this(callbacks, null);
    }

    public IraDistributionPresenter(IraMessageCallbacks callbacks, InvestmentAccountInfo account) {
        AllyBankApplication.getComponent().inject(this);
        this.callbacks = callbacks;
        this.account = account;
    }

    @Override
    public void showDistributionMessage() {
        if (callbacks != null) {
            // With no account the display name passed to the format string is null.
            callbacks.showMessage(resources.getString(R.string.ira_distribution_message,
                    account != null ? account.getDisplayName() : null));
        }
    }

    @Override
    public void showFaxMessage() {
        if (callbacks != null) {
            callbacks.showMessage(resources.getString(R.string.ira_fax_to, InvestState.getSupportPhone()));
        }
    }

    @Override
    public void clear() {
        callbacks = null;
        account = null;
    }
}
