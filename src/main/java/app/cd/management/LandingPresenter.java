/*
 * Drives the CD management landing screen: it picks which CD is shown, toggles the account
 * selector and finishes the first load once the details are ready. loadAccounts shows the stored
 * or first CD and then starts a product list request. Its onNoProducts callback runs checkAccount,
 * which either finishes at once or loads the account details, and onDetailLoaded then finishes.
 * showLoadResult calls finishLoading only while showOnResume is set and then clears it, so that
 * happens once per presenter. Every callback is skipped after onDestroy, and loadAccounts clears
 * that flag again.
 */
package app.cd.management;

import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import account.details.AccountDetailsInteractor;
import accounts.listitems.AccountListState;
import accounts.model.AccountDetail;
import app.accounts.ProductsListener;
import app.accounts.ProductsPresenter;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LandingPresenter implements BasePresenter, ProductsListener, AccountDetailsInteractor.AccountDetailsListener {
  private final LandingView view;
  private final ManageCdsManager accountsHelper;
  private final CdDisplayHelper cdValidator;
  private final AccountDetailsInteractor accountRepository;
  /**
   * Started by requestAccountList and cancelled in onDestroy; it can be replaced through
   * setAccountListLoader.
   */
  private ProductsPresenter accountListLoader;
  /**
   * Passed unchanged to view.showAccountCount; the presenter never derives it from the account
   * list.
   */
  private int accountCount;
  private boolean showOnResume;
  /**
   * Account last applied; onNoProducts checks this one rather than any account passed to a later
   * call.
   */
  private Account2 selectedAccount;
  private boolean destroyed;

  public LandingPresenter(
      LandingView view,
      ManageCdsManager accountsHelper,
      CdDisplayHelper cdValidator,
      int accountCount,
      boolean showOnResume,
      AccountDetailsInteractor accountRepository) {
    this.view = view;
    this.accountsHelper = accountsHelper;
    this.cdValidator = cdValidator;
    setAccountCount(accountCount);
    setShowOnResume(showOnResume);
    setAccountListLoader(new ProductsPresenter());
    this.accountRepository = accountRepository;
  }

  //
  // Helper functions
  //

  private void setShowOnResume(boolean value) {
    this.showOnResume = value;
  }

  private void updateAccountSelector(int size) {
    view.setAccountSelectorVisible(hasMultipleAccounts(size));
  }

  private void requestAccountList() {
    view.showProgressBar();
    accountListLoader.loadProducts(this);
  }

  private int getAccountCount() {
    return accountCount;
  }

  private boolean isShowOnResume() {
    return showOnResume;
  }

  @Override
  public void onDetailLoaded(AccountDetail detail) {
    showLoadResult(getAccountCount(), isShowOnResume());
  }

  //
  // Common Presenter Methods
  //

  // show selected account on screen and
  // pass account data to manage cd helper
  void applyAccount(Account2 account) {
    // Records the account with accountsHelper, whose getSelectedAccount the other presenters in
    // this package read. A null account only blanks the name and keeps the previous selection.
    if (account != null) {
      accountsHelper.setSelectedAccount(account);
      selectedAccount = account;
      view.setAccountName(account.getDisplayName());
    } else {
      // no accounts available
      view.setAccountName("");
    }
  }

  void setAccountListLoader(ProductsPresenter listLoader) {
    this.accountListLoader = listLoader;
  }

  public void setAccountCount(int accountCount) {
    this.accountCount = accountCount;
  }

  void checkAccount(Account2 account) {
    // Details are skipped only when the account has maturity info and customer info is not yet
    // loaded; otherwise they are fetched, and onDetailLoaded completes the load.
    if (cdValidator.hasMaturityInfo(account) && !CustomerInfoManager.getInstance().isLoaded()) {
      showLoadResult(getAccountCount(), isShowOnResume());
    } else {
      // load the account's details
      refreshAccount(account);
    }
  }

  // setup view on resume
  public void loadAccounts() {
    destroyed = false;

    List<Account2> accounts = accountsHelper.getCdAccounts();
    // With a null or empty list nothing is shown and no request starts.
    if (accounts != null && accounts.size() > 0) {
      Account2 currentAccount = accountsHelper.getSelectedAccount();
      // The stored selection wins; the first CD in the list is only a fallback.
      if (currentAccount == null) {
        currentAccount = accounts.get(0);
      }

      //show currentAccount on screen
      applyAccount(currentAccount);
      // show account selector when more than one account
      updateAccountSelector(accounts.size());
      requestAccountList();
    }
  }

  @Override
  public void onError(ServiceError serviceError) {
    if (!destroyed) {
      view.hideProgressBar();
      view.showError(serviceError);
    }
  }

  @Override
  public void onGenericError() {
    if (!destroyed) {
      view.hideProgressBar();
      view.showGenericError();
    }
  }


  //
  // BasePresenter methods
  //

  @Override
  public void onDestroy() {
    destroyed = true;
    this.accountListLoader.cancel();
  }

  void refreshAccount(Account2 account) {
    // A null account does nothing, so no progress bar is shown.
    if (account != null) {
      view.showProgressBar();
      accountRepository.getOrLoadAccountDetails(account, this);
    }
  }

  @Override
  public void onNoProducts() {
    if (!destroyed) {
      checkAccount(selectedAccount);
    }
  }

  // show landing screen based on account details
  void showLoadResult(int accountCount, boolean showOnResume) {
    if (!destroyed) {
      view.hideProgressBar();
      view.showAccountCount(accountCount);
      if (showOnResume) {
        view.finishLoading();
        setShowOnResume(false);
      }
    }
  }

  public void showLanding() {
    ArrayList<AccountListState> listData = new ArrayList<>();
    // All CDs go into one pre-selected list state rather than one entry per account.
    AccountListState stockState = new AccountListState(accountsHelper.getCdAccounts());
    stockState.setSelected(true);
    listData.add(stockState);
    view.showAccountList(listData);
    AnalyticsTracker.getInstance().trackState("Select Account", "CD Management", "CD Management Landing");
  }

  public void onAccountSelected(Account2 account) {
    applyAccount(account);
    // show account's details or request them from the service
    checkAccount(account);
  }

  /**
   * One account hides the selector; two or more show it.
   */
  boolean hasMultipleAccounts(int size) {
    return size > 1;
  }

  @Override
  public void onDetailError(ServiceError serviceError) {
    if (!destroyed) {
      view.hideProgressBar();
      view.showError(serviceError);
    }
  }
}
