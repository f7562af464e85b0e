/*
 * Runs the CD management flow. onCreate picks a CD when none is chosen and adds the tabbed screen
 * once. The tab fragments call the listener methods here to open pickers or follow-up screens with
 * startActivityForResult. onActivityResult routes each result by its request code back to the tab
 * page that asked, found through tab(). Changes held at the bank show their message and reload the
 * maturity and withdrawal tabs.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.InputValueListActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;
import com.dralevan.lib.bank.accounts.ui.accountselection.AccountsSelectionActivity;

import java.util.ArrayList;

import accounts.listitems.AccountListState;
import app.account3.AlertMessage;
import model.EarlyWithdrawalData;

/**
 * Hosts the CD management screen for the CD set on ManageCdsManager before it starts; the
 * "selected_cd_manage_tab" extra (0 maturity settings, 1 interest payout) is handed to the screen.
 * Its tabs report here: the maturity change opens EditMaturityOptionsActivity, the early withdrawal
 * its penalty and confirmation screens, and the values they ask for open the pickers, whose picks
 * go back to the tab that asked (as EditMaturityOptionsActivity does for its own screen).
 */
public class ManageCDsActivity extends RDSNBaseActivity implements CdGracePeriodFragment.RenewalOptionsFragmentListener,
        InterestDisbursementFragment.InterestDisbursementFragmentListener, EarlyWithdrawalFragment.EarlyWithdrawalListener {

    public static final String EXTRA_SELECTED_TAB = "selected_cd_manage_tab";

    /**
     * One request code per kind of follow-up screen. Each is both the startActivityForResult code
     * and the pickers' REQUEST_CODE extra, and the switch in onActivityResult relies on them being
     * distinct.
     */
    private static final int EDIT_MATURITY = 1;
    private static final int EARLY_WITHDRAWAL = 2;
    private static final int WITHDRAWAL_OPTION = 3;
    private static final int WITHDRAWAL_ACCOUNT = 4;
    private static final int INTEREST_METHOD = 5;
    private static final int INTEREST_FREQUENCY = 6;
    private static final int INTEREST_ACCOUNT = 7;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        // Opened with no CD chosen (the snapshot's Manage CD task): the first CD, as the CD landing does (LandingPresenter).
        ManageCdsManager cds = CdComponentHolder.getInstance();
        // Only the first CD in the list is taken, because once one is set the condition fails for
        // the rest. Example: with no CD selected and accounts [checking, CD A, CD B], CD A is
        // selected; with CD B already selected, nothing changes.
        for (Account2 account : AccountsManager.getInstance().getAllAccounts()) {
            if (cds.getSelectedAccount() == null && account.getAccountType() == AccountType.CD) cds.setSelectedAccount(account);
        }
        // After recreation the fragment manager restores the screen, so adding it again would
        // stack a second copy. The tab extra, 0 when absent, goes into the fragment's arguments.
        if (savedInstanceState == null) {
            ManageCDsFragment fragment = new ManageCDsFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_SELECTED_TAB, getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0));
            fragment.setArguments(args);
            addFragment(fragment, false);
        }
    }

    /** The tab of that type, if its page is there. */
    private <T> T tab(Class<T> type) {
        // Tab pages live in each screen's child fragment manager, so both levels are searched and
        // the first match wins. The result is null when that page is not attached, for instance
        // before the tabs are shown, and every caller then skips the update.
        for (Fragment screen : getSupportFragmentManager().getFragments()) {
            for (Fragment page : screen.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        return null;
    }

    /**
     * The picker receives its title, the request code and the choices; its pick comes back in the
     * SELECTED_VALUE extra read in onActivityResult.
     */
    private void pickValue(int requestCode, String title, ArrayList<AlertMessage> values) {
        Intent intent = new Intent(this, InputValueListActivity.class);
        intent.putExtra("FRAGMENT_TITLE", title);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("INPUT_VALUE_LIST", values);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same contract as pickValue, but for accounts, and always titled with the select-account
     * string.
     */
    private void pickAccount(int requestCode, ArrayList<AccountListState> accounts) {
        Intent intent = new Intent(this, AccountsSelectionActivity.class);
        intent.putExtra("FRAGMENT_TITLE", getString(R.string.cd_select_account));
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("ACCOUNTS_MAP", accounts);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker, or a result without data, leaves every tab as it was.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        switch (requestCode) {
            case EDIT_MATURITY:
            case EARLY_WITHDRAWAL:
                // The change is held at the bank: the message, and the CD as it now stands.
                showSnackbarMessage(intent.getStringExtra("success_message"));
                // Either result refreshes both the maturity tab and the withdrawal tab, each only
                // if its page is attached.
                CdGracePeriodFragment maturity = tab(CdGracePeriodFragment.class);
                if (maturity != null) maturity.onRefreshRequested();
                EarlyWithdrawalFragment withdrawal = tab(EarlyWithdrawalFragment.class);
                if (withdrawal != null) withdrawal.reloadData();
                break;
            case WITHDRAWAL_OPTION:
                EarlyWithdrawalFragment option = tab(EarlyWithdrawalFragment.class);
                // onTransferAccountsLoaded and onDisbursementOptionsLoaded both use
                // WITHDRAWAL_OPTION, so either pick arrives here as an AlertMessage.
                if (option != null) option.onDepositAccountSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                break;
            case WITHDRAWAL_ACCOUNT:
                EarlyWithdrawalFragment account = tab(EarlyWithdrawalFragment.class);
                if (account != null) account.onAccountSelected((Account2) intent.getParcelableExtra("SELECTED_VALUE"));
                break;
            case INTEREST_METHOD:
                InterestDisbursementFragment method = tab(InterestDisbursementFragment.class);
                if (method != null) method.onDisbursementMethodSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                break;
            case INTEREST_FREQUENCY:
                InterestDisbursementFragment frequency = tab(InterestDisbursementFragment.class);
                if (frequency != null) frequency.onPayInterestSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                break;
            case INTEREST_ACCOUNT:
                InterestDisbursementFragment deposit = tab(InterestDisbursementFragment.class);
                if (deposit != null) deposit.onDepositAccountSelected((Account2) intent.getParcelableExtra("SELECTED_VALUE"));
                break;
            default:
                break;
        }
    }

    // ---- the maturity and grace period tab

    @Override
    public void onEditCompleted() {
        // Opened for a result, so a saved maturity change comes back under EDIT_MATURITY and
        // refreshes the tabs.
        startActivityForResult(new Intent(this, EditMaturityOptionsActivity.class), EDIT_MATURITY);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        showSnackbarMessage(errorMessage);
    }

    @Override
    public void onCallUsRequested() {
        callAlly(getString(R.string.manage_cds), true);
    }

    @Override
    public void onLookingForIraCds() {
        openAppPage(9);
    }

    // ---- the interest tab

    @Override
    public void selectDisbursementMethod(ArrayList<AlertMessage> options) {
        pickValue(INTEREST_METHOD, getString(R.string.cd_select_disbursement_method), options);
    }

    @Override
    public void openLearnMore() {
        openAppPage(9);
    }

    @Override
    public void onFieldsCleared() {
        hideKeyboard(findViewById(android.R.id.content));
    }

    @Override
    public void showPostingFrequencyOptions(ArrayList<AlertMessage> options) {
        pickValue(INTEREST_FREQUENCY, getString(R.string.cd_select_posting_frequency), options);
    }

    @Override
    public void showDepositAccounts(ArrayList<AccountListState> accounts) {
        pickAccount(INTEREST_ACCOUNT, accounts);
    }

    // ---- the early withdrawal tab

    @Override
    public void onPenaltyDetailsRequested() {
        // Started without a request code, so nothing this screen does is routed back to a tab.
        startActivity(new Intent(this, EarlyWithdrawPenaltyActivity.class));
    }

    @Override
    public void onTransferAccountsLoaded(ArrayList<AlertMessage> transferAccountOptions) {
        pickValue(WITHDRAWAL_OPTION, getString(R.string.cd_select_account), transferAccountOptions);
    }

    @Override
    public void onDeliveryOptionsLoaded(ArrayList<AccountListState> options) {
        pickAccount(WITHDRAWAL_ACCOUNT, options);
    }

    @Override
    public void onCdDetailsError(EarlyWithdrawalData s) {
        // Every CD details failure shows the same generic message.
        showSnackbarMessage(getString(R.string.something_went_wrong));
    }

    @Override
    public void onDisbursementOptionsLoaded(ArrayList<AlertMessage> disbursementOptions) {
        pickValue(WITHDRAWAL_OPTION, getString(R.string.cd_select_disbursement_method), disbursementOptions);
    }

    @Override
    public void onFormSubmitted(EarlyWithdrawalData form) {
        // The submitted form goes to the confirmation screen; its RESULT_OK result comes back
        // under EARLY_WITHDRAWAL, where success_message is shown and the tabs reload.
        Intent intent = new Intent(this, EarlyWithdrawConfirmationActivity.class);
        intent.putExtra("EARLY_WITHDRAWAL_DATA", form);
        startActivityForResult(intent, EARLY_WITHDRAWAL);
    }
}
