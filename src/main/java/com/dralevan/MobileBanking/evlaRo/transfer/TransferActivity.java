/*
 * Hosts the investment transfer flow as a stack of fragments in one container and receives the
 * callbacks its screens report through. onCreate injects the repository, restores the
 * account-select flag, reads the launch extras and starts loading the holiday list. Only when that
 * list arrives are the date presenter and the account navigation presenter built and the first
 * screen shown, either the prefilled main screen or the account picker. Each picker replaces the
 * container and goes on the back stack; selection callbacks pop it synchronously and pass the
 * choice to the TransferMainFragment underneath. The back-stack listener keeps the activity title
 * in line with the top fragment.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.support.Logger;
import app.account2.TransferFrequency;
import app.di8.AppComponent;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.invest.common.InvestTab;
import app.invest.transfer.TransferDirection;
import app.invest.transfer.TransferDirectionListener;
import app.invest.transfer2.InvestAccountsNavigationPresenter;
import app.invest.transfer2.InvestAccountsView;
import app.invest.transfer2.TransferDatePresenter2;
import app.invest.transfer2.TransferDateSource;
import app.cms.CmsRepository;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;
import app.transfer3.AccountStore;
import holding.AccountSummary;
import transfer.selection.TransferSelection;
import actionbar.ActionBarHost;
import amountinput.TransferAmountHost;
import navigation.TransferDateHost;
import navigation.TransferNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.ContributionYearAdapter;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.FrequencyAdapter;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.InvestAccountsAdapter;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.LinkedBankAccountsAdapter;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class TransferActivity extends EvlaRoBaseActivity implements
  TransferNavigator, 
  TransferDirectionListener,
  InvestAccountsAdapter.OnAccountSelectedListener,
  LinkedBankAccountsAdapter.OnLinkedAccountSelectedListener,
  FrequencyAdapter.OnFrequencySelectedListener,
  ContributionYearAdapter.OnYearSelectedListener,
  FragmentManager.OnBackStackChangedListener,
  ActionBarHost, TransferAmountHost, TransferAmountFragment2.TransferItemListener, TransferDateHost, InvestAccountsView.InvestAccountsNavigation {

  /**
   * Built from the holiday lists in onAccountsLoaded; until then it is null, and openTransferMain
   * returns early rather than use it.
   */
  private TransferDateSource transferController;

  private InvestAccountsNavigationPresenter accountPresenter;

  /**
   * Passed to the account picker and the main screen, and used to pick titles; the linked-account
   * screen gets the opposite title.
   */
  private TransferDirection selectedDirection;
  private InvestmentAccountInfo selectedInvestAccount;
  private TransferFrequency selectedFrequency;
  private Double selectedAmount;
  /**
   * Boxed so onDestroy can clear it; set from the extras and forced to false when the user changes
   * direction.
   */
  private Boolean autoPopulate;
  private boolean fromDashboard;
  /**
   * True until a main screen has been shown; kept across recreation through onSaveInstanceState,
   * so a restored activity does not push a new account picker over its restored screens.
   */
  private boolean skipAccountSelect = true;

  /**
   * Holds the holiday subscription so onDestroy can dispose it.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  @BindView(R.id.lin_layout_root)
  LinearLayout mLinlayoutRoot;
  private Unbinder unbinder;

  /**
   * The fragment currently in the container, which is the top of the back stack; null when nothing
   * is shown.
   */
  private Fragment getTransferFragment() {
    return getSupportFragmentManager().findFragmentById(R.id.transfer_container);
  }

  @Inject
  CmsRepository accountRepository;

  @Inject
  SchedulerTransformers profileProvider;

  /**
   * Maps the tab id to a direction: only the TRANSFERS_IN id yields IN, and any other value,
   * including an unknown id, yields OUT.
   */
  public static Intent createIntent(Context context, int selectedDirection, boolean fromDashboard) {
    Intent iTransferActivity = new Intent(context, TransferActivity.class);
    Bundle extras = new Bundle();
    extras.putSerializable("SELECTED_DIRECTION",
            (selectedDirection == InvestTab.TRANSFERS_IN.getId()) ? TransferDirection.IN
                    : TransferDirection.OUT);
    extras.putBoolean("FROM_DASHBOARD", fromDashboard);
    iTransferActivity.putExtra("relayState", "Dashboard");
    // NEW_TASK with CLEAR_TASK starts the flow in a fresh task and removes the activities that
    // were in it.
    iTransferActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    iTransferActivity.putExtras(extras);
    return iTransferActivity;
  }

  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (null != extras) {
      fromDashboard = extras.getBoolean("FROM_DASHBOARD", false);
      // Missing boolean extras read as false and a missing amount reads as 0.0, so a launch from
      // createIntent does not prefill.
      autoPopulate = extras.getBoolean("SELECTED_TRANSFER_AUTO_POPULATE");
      selectedDirection = (TransferDirection) extras.getSerializable("SELECTED_DIRECTION");
      selectedFrequency = extras.getParcelable("SELECTED_TRANSFER_FREQUENCY");
      selectedAmount = extras.getDouble("SELECTED_TRANSFER_AMOUNT");
      InvestAccount account = extras.getParcelable("SELECTED_ACCOUNT");
      // A prefilled launch shows its title at once; otherwise the loading state stays until a
      // screen is chosen.
      if (autoPopulate) {
        hideLoading();
        setTitle(getString(R.string.transfer_title));
      } else {
        showLoading();
        setTitle("");
      }
    }

    String relayState = getIntent().getStringExtra("relayState");
    if (relayState != null) {
      InvestState.getInstance().setAccountNickname(relayState);
    }
  }

  /**
   * With a prefilled launch the picker is skipped: if tryRefreshQuotes returns false the main
   * screen opens straight away, and if it returns true nothing opens here. Otherwise the picker
   * opens only while skipAccountSelect is still true, so it stays closed after a recreation that
   * had already reached the main screen.
   */
  private void showInitialScreen() {
    if (autoPopulate) {
      skipAccountSelect = false;
      if (!accountPresenter.tryRefreshQuotes()) {
        openTransferMain();
      }
    }
    if (skipAccountSelect) {
      openInvestAccountPicker();
    }
  }

  private void onAccountsLoaded(List holidays) throws Exception {
    // The early cut-off holidays are read from the repository at this point, next to the holidays
    // just delivered.
    transferController =
        new TransferDatePresenter2(holidays, accountRepository.getEarlyCutOffHolidays(),
            accountRepository);

    // The navigation presenter is created only here, so showInitialScreen and the screens it opens
    // never run before the date presenter exists.
    accountPresenter = new InvestAccountsNavigationPresenter(this);
    showInitialScreen();
  }

  private void onLoadError(Throwable t) throws Exception {
    Logger.logError(this, t);
    hideLoading();
    // Leaves the same way a back press on the first screen does.
    if (fromDashboard) {
      onCloseInvest();
    } else {
      finish();
    }
  }

  private void replaceFragment(Fragment frag, String tag) {
    FragmentTransaction ft =
        getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, frag, tag);
    // Every replacement is pushed, so the back stack grows by one entry per screen; onBackPressed
    // relies on this count.
    ft.addToBackStack(null);
    ft.commit();
  }

  private void loadAccounts() {
    // Subscribing first puts the listener in place before the load is requested; both callbacks
    // run through the disposable added here.
    disposables.add(accountRepository.getHolidaysObservable().subscribe(
        holidays -> onAccountsLoaded(holidays), t -> onLoadError(t)));
    accountRepository.loadHolidayList();
  }

  private void showIraHome(InvestmentAccountInfo account) {
    Fragment frag = new IRAHomeFragment();
    Bundle extras = new Bundle();
    extras.putSerializable("SELECTED_IRA_ACCOUNT", account);
    frag.setArguments(extras);
    FragmentTransaction ft =
        getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, frag, IRAHomeFragment.class.getSimpleName());
    ft.addToBackStack(null);
    ft.commit();
  }

  private void showTransferMain(InvestmentAccountInfo account) {
    Fragment frag = new TransferMainFragment();
    // With no account the main screen starts without arguments.
    if (null != account) {
      Bundle extras = new Bundle();
      extras.putSerializable("SELECTED_DIRECTION", selectedDirection);
      extras.putSerializable("SELECTED_INVEST_ACCOUNT", account);
      // The first eligible date uses the adjustment for false, the same flag used when an
      // investment account is picked later.
      extras.putLong("FIRST_ELIGIBLE_DATE",
              transferController.getAdjustedDateMillis(false));
      // Prefilled frequency and amount are passed on only while autoPopulate is true, which
      // onDirectionChanged turns off.
      if (autoPopulate) {
        extras.putParcelable("SELECTED_TRANSFER_FREQUENCY", selectedFrequency);
        extras.putDouble("SELECTED_TRANSFER_AMOUNT", selectedAmount);
        extras.putBoolean("SELECTED_TRANSFER_AUTO_POPULATE", true);
      }
      frag.setArguments(extras);
    }
    FragmentTransaction ft =
            getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, frag, TransferMainFragment.class.getSimpleName());
    ft.addToBackStack(null);
    ft.commit();
    // Once the main screen has been shown, a recreated activity no longer opens the account picker
    // by itself.
    skipAccountSelect = false;
  }

  private void openTransferMain() {
    // Loading is shown first and stays shown when the controller is not built yet.
    showLoading();
    if (transferController == null) {
      return;
    }
    selectedInvestAccount = transferController.getSelectedAccount();
    showTransferMain(selectedInvestAccount);
  }

  @Override
  public void showTransferConfirmation(String tR, String tDT) {
    hideProgress();
    TransferMainFragment transferFragment = (TransferMainFragment) getTransferFragment();
    if (transferFragment != null) {
      TransferSelection transferDetails = transferFragment.getTransferDetails();
      TransferConfirmationFragment transferConfirmation = new TransferConfirmationFragment();
      // Without transfer details the confirmation opens with no arguments.
      if (transferDetails != null) {
        Bundle extras = new Bundle();
        extras.putString("TRANSFER_REQUEST_ID", tR);
        extras.putString("TRANSFER_SERVER_TIME", tDT);
        extras.putParcelable("TRANSFER_DETAILS", transferDetails);
        transferConfirmation.setArguments(extras);
      }
      replaceFragment(transferConfirmation,
              TransferConfirmationFragment.class.getSimpleName());
      // RESULT_OK is set only when a confirmation screen is actually pushed.
      setResult(RESULT_OK);
    }
  }

  public void showIraHowToReturn() {
    IRAHowToReturnFragment iraHowToReturnFrag = new IRAHowToReturnFragment();
    FragmentTransaction ft =
            getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, iraHowToReturnFrag,
            IRAHowToReturnFragment.class.getSimpleName());
    ft.addToBackStack(null);
    ft.commit();
  }

  public void showTransferStep() {
    TransferAmountFragment2 frag = TransferAmountFragment2.newInstance();
    replaceFragment(frag, frag.getClass().getSimpleName());
  }

  @Override
  public void onPartialAmountSelected() {
    Fragment frag = new TransferAmountFragment();
    replaceFragment(frag, TransferAmountFragment.class.getSimpleName());
  }

  @Override
  public void openLinkedAccountPicker() {
    Fragment frag = new LinkedBankAccountsFragment();
    if (null != selectedInvestAccount) {
      Bundle extras = new Bundle();
      extras.putSerializable("SELECTED_INVEST_ACCOUNT",
              selectedInvestAccount);
      extras.putSerializable("SELECTED_DIRECTION", selectedDirection);
      frag.setArguments(extras);
    }
    replaceFragment(frag, LinkedBankAccountsFragment.class.getSimpleName());
  }

  @Override
  public void openTransferSpeedInfo() {
    TransferSpeedInvestFragment frag = TransferSpeedInvestFragment.newInstance();
    replaceFragment(frag, frag.getClass().getSimpleName());
  }

  public void showIraImportantInfo() {
    Fragment frag = new TransferImportantInfoFragment();
    FragmentTransaction ft =
            getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, frag,
            TransferImportantInfoFragment.class.getSimpleName());
    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  public void onYearSelected(String year) {
    // Pops the picker synchronously, so the lookup below finds the main screen under it rather
    // than the picker still on top; the frequency, date and linked-account callbacks do the same.
    getSupportFragmentManager().popBackStackImmediate();
    TransferMainFragment transferFragment = (TransferMainFragment) getTransferFragment();
    transferFragment.setDate(year);
  }

  /** A managed portfolio's withdrawal first asks for the full or a partial amount. */
  @Override
  public void openAmountEntry() {
    showTransferStep();
  }

  @Override
  public void updateTitle() {
    Fragment frag = getTransferFragment();
    if (null != frag) {
      // Each screen type has its own title; nothing changes while the container is empty.
      if (frag instanceof InvestAccountsFragment) {
        if (selectedDirection == TransferDirection.IN) {
          setTitle(getString(InvestTab.TRANSFERS_IN.getTitleResource()));
        } else {
          setTitle(getString(InvestTab.TRANSFERS_OUT.getTitleResource()));
        }
      } else if (frag instanceof LinkedBankAccountsFragment) {
        // The bank-account list shows the opposite tab's title, e.g. direction IN gives the
        // TRANSFERS_OUT title.
        if (selectedDirection == TransferDirection.IN) {
          setTitle(getString(InvestTab.TRANSFERS_OUT.getTitleResource()));
        } else {
          setTitle(getString(InvestTab.TRANSFERS_IN.getTitleResource()));
        }
      } else if ((frag instanceof TransferAmountFragment) || (frag instanceof TransferAmountFragment2)) {
        setTitle(getString(R.string.amount));
      } else if (frag instanceof TransferDateFragment) {
        setTitle(getString(R.string.transfer_date));
      } else if (frag instanceof TransferFrequencyFragment) {
        setTitle(getString(R.string.transfer_freq_title));
      } else if (frag instanceof ContributionYearFragment) {
        setTitle(getString(R.string.transfer_contribution_year_title));
      } else if (frag instanceof TransferConfirmationFragment) {
        setTitle(getString(R.string.transfer_confirmation));
      } else if (frag instanceof IRAHomeFragment) {
        setTitle(getString(R.string.ira_distribution_form_return));
      } else if (frag instanceof IRAHowToReturnFragment) {
        setTitle(getString(R.string.ira_how_to_return));
      } else if (frag instanceof TransferImportantInfoFragment) {
        setTitle(getString(R.string.ira_important_information));
      } else {
        setTitle(getString(R.string.transfer_title));
      }
    }
  }

  @Override
  public void openFrequencyPicker(app.account2.TransferDirection selectedDirection) {
    TransferFrequencyFragment transferFrequencyFragment =
        TransferFrequencyFragment.newInstance(selectedDirection);
    replaceFragment(transferFrequencyFragment, transferFrequencyFragment
        .getClass().getSimpleName());
  }

  @Override
  public void applyScreenTitle(String title) {
    setTitle(title);
  }

  @Override
  public void applyHeaderTitle(String title) {
    setTitle(title);
  }

  @Override
  public void setAmount(String amount) {
    // Pops the amount screen synchronously; the fragment then on top decides where the amount
    // goes, and a main screen receives it directly.
    getSupportFragmentManager().popBackStackImmediate();
    Fragment frag = getTransferFragment();
    if (frag instanceof TransferAmountFragment2) {
      setAmount(amount);
    } else if (frag instanceof TransferMainFragment) {
      ((TransferMainFragment) frag).setAmount(amount);
    }
  }

  /** Any other transfer enters its amount on the number pad. */
  @Override
  public void showAmountEntryError() {
    onPartialAmountSelected();
  }

  @Override
  public void openInvestAccountPicker() {
    Fragment frag = new InvestAccountsFragment();
    Bundle extras = new Bundle();
    extras.putSerializable("SELECTED_DIRECTION", selectedDirection);
    frag.setArguments(extras);
    FragmentTransaction ft =
        getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.transfer_container, frag, InvestAccountsFragment.class.getSimpleName());
    ft.addToBackStack(null);
    // Unlike commit, this does not throw when the activity state was already saved, which matters
    // because it is reached from the holiday-load callback and from onDirectionChanged.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void openContributionYearPicker(boolean ira) {
    Fragment frag = new ContributionYearFragment();
    Bundle extras = new Bundle();
    // The contribution-year screen gets the selected date for the ira flag, not the adjusted first
    // eligible date.
    extras.putLong("FIRST_ELIGIBLE_DATE",
            transferController.getSelectedDateMillis(ira));
    frag.setArguments(extras);
    replaceFragment(frag, ContributionYearFragment.class.getSimpleName());
  }

  @Override
  public void onAccountFound() {
    showLoading();
    openInvestAccountPicker();
  }

  @Override
  public void onBackStackChanged() {
    updateTitle();
  }

  @Override
  public void showDefaultTitle() {
    setTitle(getString(R.string.transfer_title));
  }

  @Override
  public void onBackPressed() {
    // More than one entry means a screen other than the first is on top; at one entry the activity
    // closes instead, so the container is never popped to empty.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      getSupportFragmentManager().popBackStackImmediate();
    } else {
      if (fromDashboard) {
        onCloseInvest();
      } else {
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invest_transfer);
    AppComponent component = AllyBankApplication.getComponent();
    // Checking If Null
    Objects.requireNonNull(component);
    component.inject(this);
    // Views are bound after setContentView, so the root layout exists for the background colour
    // below.
    unbinder = ButterKnife.bind(this);
    mLinlayoutRoot.setBackgroundColor(
        HtmlUtils.resolveColorInt(this, R.attr.pageBackgroundColor));

    // Registered before any fragment transaction, so every push and pop updates the title.
    getSupportFragmentManager().addOnBackStackChangedListener(this);
    if (null != savedInstanceState) {
      skipAccountSelect = savedInstanceState.getBoolean("SKIP_ACCOUNT_SELECT", true);
      // Restored fragments are already in the container here, so their title is set right away.
      updateTitle();
    }
    // Extras must be read before loading, since showInitialScreen reads autoPopulate once the
    // holidays arrive.
    readIntentExtras();
    loadAccounts();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (accountPresenter != null) {
      accountPresenter.detach();
      accountPresenter = null;
    }
    if (transferController != null) {
      transferController.clear();
      transferController = null;
    }
    selectedDirection = null;
    selectedFrequency = null;
    selectedAmount = null;
    autoPopulate = null;
    selectedInvestAccount = null;
    // Empties the lists held by the AccountStore singleton when the activity goes away.
    AccountStore.getInstance().clearLists();
    if (disposables != null) {
      // Clearing disposes the holiday subscription, so a late result cannot reach a destroyed
      // activity.
      disposables.clear();
      disposables = null;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("SKIP_ACCOUNT_SELECT", skipAccountSelect);
  }

  public void openPdf() {
    String disclaimer = transferController.getDisclaimerUrl(selectedInvestAccount);
    // An empty or null URL opens nothing, but the analytics action below is still tracked.
    if (!TextUtils.isEmpty(disclaimer)) {
      Intent disclaimerPdfIntent = new Intent(Intent.ACTION_VIEW);
      disclaimerPdfIntent.setDataAndType(Uri.parse(disclaimer), "application/pdf");
      try {
        startActivity(disclaimerPdfIntent);
      } catch (ActivityNotFoundException ex) {
        Logger.logException("TransferActivity", ex);
      }
    }
    AnalyticsTracker.getInstance().trackAction("Invest",
        getString(R.string.ira_distribution_form));
  }

  @Override
  public void onFullAmountSelected() {
    setAmount(getString(R.string.transfer_amount_full));
  }

  @Override
  public void onLinkedAccountSelected(AccountSummary accountSummary) {
    // The internal flag picks the holiday set and the date adjustment uses its inverse, e.g. an
    // internal account loads with true and adjusts with false.
    transferController.loadHolidays(accountSummary.isInternal());
    // Pops the linked-account list before the main screen below it is looked up.
    getSupportFragmentManager().popBackStackImmediate();
    TransferMainFragment transferFragment = (TransferMainFragment) getTransferFragment();
    if (null != transferFragment) {
      transferFragment.onLinkedAccountSelected(accountSummary,
              transferController.getAdjustedDateMillis(!accountSummary.isInternal()));
    }
  }

  @Override
  public void onAccountNotFound() {
    openTransferMain();
  }

  @Override
  public void onFrequencySelected(String frequency) {
    getSupportFragmentManager().popBackStackImmediate();
    TransferMainFragment transferFragment = (TransferMainFragment) getTransferFragment();
    transferFragment.setFrequency(frequency);
  }

  @Override
  public void onAccountSelected(InvestmentAccountInfo account) {
    selectedInvestAccount = account;
    // Only an IRA picked for an outgoing transfer goes to the IRA home; a null account or any
    // other direction goes to the main screen.
    if (account != null && account.isIra()
        && selectedDirection == TransferDirection.OUT) {
      showIraHome(account);
    } else {
      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.popBackStackImmediate();
      Fragment frag =
          fragmentManager.findFragmentByTag(TransferMainFragment.class.getSimpleName());
      // The account list is popped first. If no main fragment is shown below it (none exists yet,
      // or the last transfer's lies under its confirmation), one is created; otherwise the shown
      // one is updated in place, which keeps what the user already entered.
      if (null == frag || !frag.isAdded()) {
        showTransferMain(account);
      } else if (frag instanceof TransferMainFragment) {
        ((TransferMainFragment) frag).onInvestAccountSelected(account,
                transferController.getAdjustedDateMillis(false));
      }
    }
  }

  @Override
  public void openDatePicker(boolean ira) {
    TransferMainFragment transferFragment = (TransferMainFragment) getTransferFragment();
    // Stays 0 when the main screen has no date chosen yet.
    long defaultDate = 0L;
    if (null != transferFragment && null != transferFragment.getTransferDate()) {
      defaultDate = transferFragment.getTransferDate().getTime();
    }

    // The picker gets the holidays for the ira flag, the first date adjusted with its inverse, the
    // current choice and the earliest allowed date.
    TransferDateFragment frag = TransferDateFragment.newInstance(accountRepository
        .getHolidaysForDomains(ira), transferController.getAdjustedDateMillis(!ira),
        defaultDate, transferController.getMinDateMillis());
    replaceFragment(frag, frag.getClass().getSimpleName());
  }

  @Override
  public void onDirectionChanged(TransferDirection direction) {
    // A direction change restarts at the account picker without prefilled values, so later main
    // screens get no frequency or amount.
    selectedDirection = direction;
    hideProgress();
    autoPopulate = Boolean.FALSE;
    openInvestAccountPicker();
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    getSupportFragmentManager().popBackStackImmediate();
    TransferMainFragment frag = (TransferMainFragment) getTransferFragment();
    // formatDate takes day, month, year, the reverse of the order this callback receives them in.
    frag.setInvestAccount(transferController.formatDate(dayOfMonth, month, year));
  }
}
