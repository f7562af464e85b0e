/*
 * Runs the screens for editing a CD's maturity instructions. It starts on
 * CdMaturityOptionsFragment and acts as that fragment's listener. For each choice it opens a list
 * picker or an account picker with its own request code. onActivityResult turns each picker result
 * back into a call on the options fragment, chosen by that code, so each show method and its case
 * there must keep the same number. Term choices alone come back as a row index, mapped through
 * termList. The flow ends through onMaturityConfirmed with RESULT_OK, or through back on the last
 * stack entry with RESULT_CANCELED.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.InputValueListActivity;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.ui.accountselection.AccountsSelectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import javax.inject.Inject;

import app.account3.AccountTermDetails;
import app.account3.AlertMessage;
import billpay.BillPayService;
import app.di8.AppComponent;
import accounts.listitems.AccountListState;
import banking.payment.action.PaymentAction;
import terms.TermOption;

public class EditMaturityOptionsActivity extends RDSNBaseActivity implements CdMaturityOptionsFragment.Listener, EditMaturityConfirmationFragment.EditMaturityConfirmationListener {
    /**
     * Injected in onCreate, then called with CdMaturityAction on each accepted picker result, on
     * confirm, on cancel from back and in onDestroy.
     */
    @Inject
    BillPayService analyticsTracker;
    /**
     * Kept only so result code 104 can map the chosen row index back to a TermOption, because the
     * picker receives label strings alone. A copy is saved with the instance state, so a screen
     * recreated while the picker is open still has it. It is cleared in onDestroy.
     */
    private ArrayList<TermOption> termList;

    /**
     * Results are delivered only while this fragment is on top; a picker that returns over the
     * confirmation or rates screen is dropped.
     */
    private boolean isOptionsFragment(Object fragment) {
        return fragment instanceof CdMaturityOptionsFragment;
    }

    /**
     * A null or empty list becomes one placeholder row with the ineligible-accounts text, so the
     * account picker never opens empty.
     */
    private void launchAccountSelection(int requestCode, ArrayList<AccountListState> accounts) {
        if (accounts == null || accounts.size() == 0) {
            accounts = new ArrayList<>();
            accounts.add(new AccountListState(getString(R.string.cd_ineligible_accounts)));
        }
        Intent intent = new Intent(this, AccountsSelectionActivity.class);
        intent.putExtra("FRAGMENT_TITLE", getString(R.string.cd_select_account));
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("ACCOUNTS_MAP", accounts);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The request code is sent both as the request and as an extra; the pick comes back in
     * onActivityResult under SELECTED_VALUE or SELECTED_POSITION.
     */
    private void launchInputValueList(int requestCode, String title, ArrayList<AlertMessage> values) {
        Intent intent = new Intent(this, InputValueListActivity.class);
        intent.putExtra("FRAGMENT_TITLE", title);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("INPUT_VALUE_LIST", values);
        startActivityForResult(intent, requestCode);
    }

    private void showFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment currentFragment = getCurrentFragment();
        // Nothing is routed when the activity is finishing, the picker was cancelled, no fragment
        // is shown or the result intent is null.
        if (!isFinishing() && resultCode == RESULT_OK && currentFragment != null) {
            if (intent != null) {
                // Read before the switch with 0 as the default; only case 104 uses it, so a result
                // without the extra selects the first term.
                int selectedPosition = intent.getIntExtra("SELECTED_POSITION", 0);
                // refresh runs for every accepted result, including request codes the switch does
                // not handle.
                this.analyticsTracker.refresh(PaymentAction.CdMaturityAction.INSTANCE);
                switch (requestCode) {
                    case 101:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onMaturityOptionSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    case 102:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onPaymentOptionSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    case 103:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onAccountUpdated((Account2) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    // The picker only had labels, so the index is looked up in termList, filled by
                    // showPayments in the same order or restored in onCreate after recreation.
                    case 104:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onTermSelected(this.termList.get(selectedPosition));
                            return;
                        }
                        return;
                    case 105:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onOptionSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    case 106:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onOptionChoiceSelected((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    case 107:
                        if (isOptionsFragment(currentFragment)) {
                            ((CdMaturityOptionsFragment) currentFragment).onTransferAccountSelected((Account2) intent.getParcelableExtra("SELECTED_VALUE"));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one entry while more than one remains, for example from the confirmation or rates
        // screen back to the options; with one entry or none the whole flow is left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // The launching intent is handed back with the cancel result, and the tracker gets cancel
        // before finish.
        setResult(RESULT_CANCELED, getIntent());
        this.analyticsTracker.cancel(PaymentAction.CdMaturityAction.INSTANCE);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireNonNull throws before inject if the component is missing; injection must come
        // first because later callbacks use analyticsTracker.
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component);
        component.inject(this);
        setTitleIfNotEmpty(getString(R.string.cd_edit_maturity_options));
        setCloseNavigation();
        // Only a fresh start adds the options fragment; on recreation the fragment manager
        // restores the stack itself, so only termList is read back, staying null if none was
        // saved.
        if (bundle == null) {
            showFragment(new CdMaturityOptionsFragment());
        } else {
            this.termList = (ArrayList<TermOption>) bundle.getSerializable("TERM_LIST");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy, since onDestroy clears the list in place.
        if (this.termList != null) {
            outState.putSerializable("TERM_LIST", new ArrayList<>(this.termList));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // stop runs before super; termList is then emptied in place, which leaves the copy saved
        // in onSaveInstanceState untouched.
        this.analyticsTracker.stop(PaymentAction.CdMaturityAction.INSTANCE);
        super.onDestroy();
        ArrayList<TermOption> terms = this.termList;
        if (terms != null) {
            terms.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The help item opens app page 9; other items go to the base class.
        if (menuItem.getItemId() == R.id.action_help) {
            openAppPage(9);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackStackChanged() {
        // The options screen gets its title and close navigation back; any other screen on top
        // gets back navigation and keeps the current title.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (isOptionsFragment(currentFragment)) {
                setTitleIfNotEmpty(getString(R.string.cd_edit_maturity_options));
                setCloseNavigation();
            } else {
                setBackNavigation();
            }
        }
    }

    /**
     * The renewal is saved: back to the CD's details, as after the confirmation screen.
     */
    @Override
    public void showDetailsPanel() {
        onMaturityConfirmed();
    }

    @Override
    public void onMaturityConfirmed() {
        // The caller receives RESULT_OK with the success text under success_message.
        Intent intent = new Intent();
        intent.putExtra("success_message", getString(R.string.cd_success_maturity_option));
        setResult(RESULT_OK, intent);
        this.analyticsTracker.refresh(PaymentAction.CdMaturityAction.INSTANCE);
        finish();
    }

    @Override
    public void showAccountLists(ArrayList<AccountListState> accounts) {
        if (accounts == null || accounts.size() == 0) {
            accounts = new ArrayList<>();
            accounts.add(new AccountListState(getString(R.string.cd_ineligible_accounts)));
        }
        // The pick comes back as request 103 and reaches onAccountUpdated.
        launchAccountSelection(103, accounts);
    }

    @Override
    public void showPayments(ArrayList<TermOption> terms) {
        // The list itself is kept for the index lookup of request 104. For terms [A, B] the rows
        // are "A" and "B", and picking row 1 yields termList.get(1), which is B. A null list opens
        // the picker with no rows.
        this.termList = terms;
        ArrayList<AlertMessage> termValues = new ArrayList<>();
        if (terms != null) {
            Iterator<TermOption> it = terms.iterator();
            while (it.hasNext()) {
                termValues.add(new AlertMessage(it.next().getLabel()));
            }
        }
        launchInputValueList(104, getString(R.string.cd_select_term), termValues);
    }

    @Override
    public void showOptionChoices(ArrayList<AlertMessage> options) {
        // Request 101, answered by onMaturityOptionSelected.
        launchInputValueList(101, getString(R.string.cd_select_maturity_option), options);
    }

    @Override
    public void showChecks(ArrayList<AlertMessage> options) {
        // Uses request 106, so the result goes to onOptionChoiceSelected.
        // showDisbursementChoices shares the same title but uses 102 and
        // onPaymentOptionSelected.
        launchInputValueList(106, getString(R.string.cd_select_disbursement_method), options);
    }

    @Override
    public void showDisbursementChoices(ArrayList<AlertMessage> options) {
        // Request 102, answered by onPaymentOptionSelected.
        launchInputValueList(102, getString(R.string.cd_select_disbursement_method), options);
    }

    @Override
    public void showCdAccount(AccountTermDetails accountTermDetails) {
        Fragment editMaturityConfirmationFragment = new EditMaturityConfirmationFragment();
        Bundle bundle = new Bundle();
        // The confirmation screen reads the term details from its arguments under
        // cdInstructionDetails.
        bundle.putParcelable("cdInstructionDetails", accountTermDetails);
        editMaturityConfirmationFragment.setArguments(bundle);
        showFragment(editMaturityConfirmationFragment);
    }

    @Override
    public void showDisbursementOptions(ArrayList<AlertMessage> options) {
        // Request 105, answered by onOptionSelected.
        launchInputValueList(105, getString(R.string.cd_select_posting_frequency), options);
    }

    @Override
    public void showAccountChoices(ArrayList<AccountListState> accounts) {
        if (accounts == null || accounts.size() == 0) {
            accounts = new ArrayList<>();
            accounts.add(new AccountListState(getString(R.string.cd_ineligible_accounts)));
        }
        // Request 107, answered by onTransferAccountSelected.
        launchAccountSelection(107, accounts);
    }

    @Override
    public void showTodayRateInfo() {
        // While this screen is on top, picker results are ignored.
        showFragment(new CDRatesFragment());
    }
}
