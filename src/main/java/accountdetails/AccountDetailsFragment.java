/*
 * Shows one account's details as a divided vertical list and turns taps on its rows into
 * navigation. onCreate injects the interactor and CD helpers, reads the account from the arguments
 * and builds an AccountDetailsPresenter with this fragment as its view. onViewCreated builds the
 * adapter, and each onResume asks the presenter to load; the presenter hands rows back through
 * showItems. Taps come back through onItemClicked, which picks a screen by the row's runtime type
 * and, for some types, by its localized label.
 */
package accountdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import accountlist.AccountListAdapter;

import app.assets.FragmentExtensionsKt;
import app.assets.NavigationHelper;
import app.di8.AppComponent;
import app.intent.IntentFactory2;
import app.model.AccountRow;
import app.model.SelveRenEntry;
import app.model.DataOnly;
import app.model.DataValueDefault;
import app.model.DataValueHolder;
import app.model.DataValueInfo;
import app.model.DataValueItem;
import app.model.DataValuePair;
import app.statements2.StatementsSettingsFragment;
import app.tracking2.AnalyticsTracker;
import account.details.AccountDetailsInteractor;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.beneficiary.BeneficiaryFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsActivity;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.accounts.manage.selveren.SelveRenActivity;
import com.dralevan.MobileBanking.accounts.manage.nickname.AccountNickNameActivity;
import com.dralevan.MobileBanking.accounts.manage.ots.OtsActivity;
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData;
import com.dralevan.design.ui.base.BaseFragment;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import accounts.ResourceAccountTagger;

import ui.binding.AccountDetailsBinding;

import java.util.List;

import javax.inject.Inject;

public class AccountDetailsFragment
    extends BaseFragment
    implements AccountDetailsView {

  /**
   * Package-private so AccountDetailsInjector can assign them; all three stay null until
   * injectDependencies runs in onCreate.
   */
  @Inject AccountDetailsInteractor store;
  @Inject CdDisplayHelper cdSettings;
  @Inject ManageCdsManager cdActions;

  private AccountDetailsBinding binding;
  private Account2 account;
  private AccountDetailsPresenter presenter;
  /**
   * Built in onCreate and read only in onViewCreated, to name the analytics state.
   */
  private ResourceAccountTagger formatter;
  /**
   * Exists from initView until onDestroy; showItems depends on it.
   */
  private AccountListAdapter adapter;

  /**
   * The first instanceof test that matches wins, so for a row matching several of these types the
   * order below decides its screen. Rows of none of these types, and DataValueInfo or
   * DataValueItem rows whose label matches nothing, are ignored. The account parameter shadows the
   * field; openManageCds uses the field, this fragment's account, not the tapped row.
   */
  private void onItemClicked(int position, AccountRow account) {
    if (account instanceof DataValuePair) {
      showDialog(null, getString(R.string.cd_account_details_apy), null, null, false, null, null,
          null, null);
    } else if (account instanceof DataValueHolder) {
      FragmentExtensionsKt.addFragment(this, StatementsSettingsFragment.newInstance(), true);
      AnalyticsTracker.getInstance()
          .trackState("Paperless Settings Landing Screen", "Accounts", null);
    } else if (account instanceof DataValueDefault) {
      startActivity(IntentFactory2.Factory.create(22));
      AnalyticsTracker.getInstance()
          .trackActionOnPage("Interest Checking", "Account Details", "", "Early Direct Deposit");
    } else if (account instanceof SelveRenEntry) {
      AccountSelveRenData selveren = ((SelveRenEntry) account).getAccountSelveRenData();
      startActivity(SelveRenActivity.Companion.createIntent(requireContext(), selveren));
    } else if (account instanceof DataValueInfo) {
      DataValueInfo data = (DataValueInfo) account;
      String label = data.getData();
      String value = data.getInfo();
      // Labels are compared ignoring case against localized strings, so a row's label must come
      // from the same string resources to be routed. For the nickname row the info value is sent
      // as the account_id extra.
      if (label.equalsIgnoreCase(getString(R.string.account_nickname))) {
        Intent accountNicknameIntent = new Intent(getContext(), AccountNickNameActivity.class);
        accountNicknameIntent.putExtra("account_id", value);
        startActivity(accountNicknameIntent);
      } else if (label.equalsIgnoreCase(getString(R.string.account_beneficiaries))) {
        // The info is split on commas with no trimming: "a,b" becomes ["a", "b"], while "a, b"
        // keeps a leading space on the second name.
        String[] beneficiariesList = value.split(",");
        FragmentExtensionsKt.addFragment(this, BeneficiaryFragment.newInstance(beneficiariesList), true);
      } else if (label.equalsIgnoreCase(getString(R.string.overdraft_transfer))) {
        startActivity(OtsActivity.createIntent(getContext()));
      }
    } else if (account instanceof DataValueItem) {
      String label = ((DataValueItem) account).getData();
      // Maturity rows open the CDs screen on tab 0 and interest-payout rows on tab 1.
      if (label.equalsIgnoreCase(getString(R.string.cd_account_details_maturity_instructions))
          || label.equalsIgnoreCase(getString(R.string.cd_matures_on))) {
        openManageCds(0);
      } else if (label.equalsIgnoreCase(getString(R.string.cd_pay_my_interest))
          || label.equalsIgnoreCase(getString(R.string.cd_disbursement_method))) {
        openManageCds(1);
      }
    } else if (account instanceof DataOnly) {
      openManageCds(0);
    }
  }

  /**
   * Records this fragment's account as the selected account on the injected manager before
   * starting the activity, so it needs injection to have run; position goes in the
   * selected_cd_manage_tab extra.
   */
  private void openManageCds(int position) {
    Intent intent = new Intent(getContext(), ManageCDsActivity.class);
    intent.putExtra("selected_cd_manage_tab", position);
    cdActions.setSelectedAccount(account);
    startActivity(intent);
  }

  /**
   * The account travels as a Parcelable under the "account" key, which onCreate reads back;
   * arguments survive the system recreating the fragment.
   */
  public static AccountDetailsFragment newInstance(Account2 acc) {

    AccountDetailsFragment fragment = new AccountDetailsFragment();
    Bundle args = new Bundle();
    args.putParcelable("account", acc);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Throws IllegalStateException when the application has no component yet, instead of leaving the
   * injected fields null.
   */
  private void injectDependencies() {
    AppComponent component = AllyBankApplication.getComponent();
    if (component == null) {
      throw new IllegalStateException("AppComponent is not initialized");
    }
    component.inject(this);
  }

  /**
   * Needs the binding from onCreateView; the adapter reports taps to onItemClicked.
   */
  private void initView() {
    binding.listAccountDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.listAccountDetails.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    adapter = new AccountListAdapter(requireContext(), this::onItemClicked);
    binding.listAccountDetails.setAdapter(adapter);
  }

  @Override
  public void showItems(List<? extends AccountRow> accountDetails) {
    // Replaces the list contents; a call before initView has run would hit a null adapter.
    adapter.setItems(accountDetails);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must precede building the presenter, which receives store and cdSettings.
    injectDependencies();
    NavigationHelper.prepareActivity(getActivity());
    setHasOptionsMenu(true);
    requireActivity().invalidateOptionsMenu();

    // Without arguments account stays null and is passed on as null.
    if (getArguments() != null) {
      account = getArguments().getParcelable("account");
    }

    presenter = new AccountDetailsPresenter(
        getResources(),
        account,
        this,
        store,
        cdSettings
    );

    formatter = new ResourceAccountTagger(getResources());
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    binding = AccountDetailsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Detaches the adapter from the list, then drops references before the superclass call.
    binding.listAccountDetails.setAdapter(null);
    account = null;
    presenter = null;
    formatter = null;
    adapter = null;
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on every resume rather than once, so the details are fetched again each time the
    // fragment comes back.
    presenter.loadAccountDetails();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();

    // Names the screen by the account's formatted name; formatter already exists because onCreate
    // runs first.
    AnalyticsTracker.getInstance()
        .trackState(formatter.formatAccountName(account), "Account Details", "");
  }

  @Override
  public String getTitle() {
    return getString(R.string.view_account_details_screen_title);
  }
}
