/*
 * Shows the overdraft transfer accounts screen: a list of accounts with edit, set-up and remove
 * actions, two info dialogs and an account picker. onCreate injects the presenter and the
 * eligibility check, and onViewCreated asks the presenter to load accounts and then wires the list
 * and buttons. The presenter drives the UI back through the View methods: showAccounts,
 * onAccountRefreshed, openAccountSelector, showMessage and the layout visibility setters. List
 * actions go to the presenter, each tagged with an analytics event, and a picked account comes
 * back through onActivityResult to presenter.onAccountSelected.
 */
package app.overdraft;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.ui.accountselection.AccountsSelectionActivity;

import accounts.listitems.AccountListState;

import app.accounts.ui.AccountActionListener;
import app.accounts.ui.AccountItem;
import app.accounts.ui.AccountListAdapter;
import app.di8.AppComponent;
import app.alerts.Dialogs;
import app.intent.IntentFactory2;
import app.tracking2.AnalyticsTracker;

import di.module.FeatureComponent;

import ui.binding.OverdraftTransferServiceBinding;

import presenter.OverdraftPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OverdraftTransferFragment extends BaseFragment2 implements OverdraftPresenter.View, AccountActionListener {
    private AccountListAdapter adapter;
    private OverdraftTransferServiceBinding binding;

    /**
     * Both fields are set by injectDependencies in onCreate through the feature component, and
     * both are used from onViewCreated on, so they must be set before the view is created.
     */
    @Inject OverdraftPresenter presenter;
    @Inject EarlyWithdrawalView eligibility;

    private void onSupportClicked(View view) {openSupportContact();}
    private void onInfoOneClicked(View view) {showAdditionalInfoOne();}
    private void onInfoTwoClicked(View view) {showAdditionalInfoTwo();}
    private void onLearnMoreClicked(View view) {openLearnMore();}
    /**
     * Runs only when the user confirms the remove dialog, and the dialog is dismissed before the
     * presenter removes the item at index.
     */
    private void onRemoveConfirmed(int index, AccountItem model, DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();
        presenter.removeAccount(index, model);
    }

    public static OverdraftTransferFragment newInstance() {
        return new OverdraftTransferFragment();
    }

    public OverdraftTransferFragment() {}

    private void showAdditionalInfoOne() {
        Dialogs.showAlert(getString(R.string.ots_info_additional1_title), getString(R.string.ots_info_additional1_message), null, null);
    }

    private void showAdditionalInfoTwo() {
        Dialogs.showAlert(getString(R.string.ots_info_additional2_title), getString(R.string.ots_info_additional2_message), null, null);
    }

    private void openLearnMore() {startActivity(IntentFactory2.INSTANCE.create(20));}
    /**
     * IntentFactory2.create(3) may return null, so the activity is started only when an intent
     * came back.
     */
    private void openSupportContact() {
        Intent intent = IntentFactory2.INSTANCE.create(3);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Needs the binding from onCreateView and the injected eligibility. The Learn more row is made
     * visible and clickable only when eligible, and otherwise it keeps the state set in its
     * layout.
     */
    private void initView() {
        adapter = new AccountListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.productsAndRatesButton.setOnClickListener(view -> onSupportClicked(view));
        binding.infoAdditional1Button.setOnClickListener(view -> onInfoOneClicked(view));
        binding.infoAdditional2Button.setOnClickListener(view -> onInfoTwoClicked(view));
        if (eligibility.isEligible()) {
            binding.selverenInfo.setVisibility(View.VISIBLE);
            binding.selverenInfo.setOnClickListener(view -> onLearnMoreClicked(view));
        }
    }

    /**
     * Throws IllegalStateException when the application component is missing, rather than going on
     * with presenter and eligibility left unset.
     */
    private void injectDependencies() {
        AppComponent appComponent = AllyBankApplication.getComponent();
        if (appComponent == null) {
            throw new IllegalStateException("appComponent is not initialized");
        }
        appComponent.featureComponent(new FeatureComponent.FeatureModule(this)).inject(this);
    }

    /**
     * Edit and set-up both call presenter.updateAccount with the same arguments, and only the
     * analytics action label differs.
     */
    @Override
    public void onEdit(int position, AccountItem accountItem) {
        presenter.updateAccount(position, accountItem);
        AnalyticsTracker.getInstance().trackActionOnPage("Overdraft Transfer Service", "Accounts", null, "Edit");
    }

    @Override
    public void onSetUp(int position, AccountItem accountItem) {
        presenter.updateAccount(position, accountItem);
        AnalyticsTracker.getInstance().trackActionOnPage("Overdraft Transfer Service", "Accounts", null, "Setup");
    }

    @Override
    public void onRemove(int position, AccountItem accountItem) {
        // Removal is deferred: the positive button calls onRemoveConfirmed with the captured
        // position and item, and the negative listener is null, so cancelling does nothing. The
        // Remove event is tracked when the dialog opens, not when the user confirms.
        Dialogs.showConfirm("", getString(R.string.ots_remove_message), getString(R.string.ots_remove_yes), getString(R.string.ots_remove_no),
                (dialogInterface, which) -> onRemoveConfirmed(position, accountItem, dialogInterface, which), null);
        AnalyticsTracker.getInstance().trackActionOnPage("Overdraft Transfer Service", "Accounts", null, "Remove");
    }

    /**
     * Progress visibility toggles eligibleLayout and empty visibility toggles nonEligibleLayout,
     * each between VISIBLE and GONE.
     */
    @Override
    public void setProgressVisible(boolean visible) {binding.eligibleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);}
    @Override
    public void setEmptyVisible(boolean visible) {binding.nonEligibleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);}
    @Override
    public void showAccounts(List<? extends AccountItem> items) {
        // The items are copied into a new ArrayList before being handed to the adapter.
        adapter.replaceItems(new ArrayList<>(items));
    }

    @Override
    public void onAccountRefreshed(int index, AccountItem accountItem) {
        adapter.updateItem(index, accountItem);
    }

    @Override
    public void openAccountSelector(List<? extends AccountListState> accountsMap) {
        Intent intent = new Intent(getContext(), AccountsSelectionActivity.class);
        intent.putExtra("FRAGMENT_TITLE", getString(R.string.cd_select_account));
        // 101 is the request code of the account picker, checked again in onActivityResult
        intent.putExtra("REQUEST_CODE", 101);
        // The account states are copied into an ArrayList so they can be put as a parcelable
        // array-list extra.
        intent.putParcelableArrayListExtra("ACCOUNTS_MAP", new ArrayList<>(accountsMap));
        startActivityForResult(intent, 101);
    }

    @Override
    public void showMessage(String message) {Dialogs.showMessage(message);}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored when the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        // Only an OK result for request 101 is forwarded, and the chosen Account2 is read from the
        // SELECTED_VALUE extra and passed to the presenter as is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                Account2 selected = data.getParcelableExtra("SELECTED_VALUE");
                presenter.onAccountSelected(selected);
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.overdraft_transfer_service);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView and onViewCreated, because loadAccounts and
        // initView both use injected fields.
        injectDependencies();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OverdraftTransferServiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed views, and the binding-based
        // methods assume they run between onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Accounts are requested before initView creates the adapter, and analytics records the
        // screen state last.
        presenter.loadAccounts();
        initView();
        AnalyticsTracker.getInstance().trackState("Overdraft Transfer Service", "Accounts", null);
    }
}
