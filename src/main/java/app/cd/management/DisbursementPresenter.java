/*
 * Drives the interest disbursement screen for the CD selected in the manage-CD flow.
 * loadCurrentAccount reads the selected account from the manager, and applyAccountDetails uses the
 * CD's status, block flags, special instruction and grace flag to choose between a message, the
 * date option or the editable settings. When the settings are editable, the CD's current-term
 * options are copied into disbursementSettings and replayed through applyDisbursementOption,
 * applyFrequency and onSelectionChanged; the popup handlers reuse the same chain to update the
 * view. submitChanges sends selectedAccount and disbursementSettings to the save call, and its
 * listener callbacks are ignored once onDestroy has set destroyed.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import account.details.AccountDetailsInteractor;
import accounts.model.Address2;
import app.account3.AlertMessage;
import app.account3.DisbursementOptions;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.accounts.DisbursementListener;
import app.bank.data.CdAccount;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;
import app.base.BasePresenter;

public class DisbursementPresenter implements BasePresenter, DisbursementListener {
  private final DisbursementView view;
  private final Resources resources;
  private final AccountsManager userManager;
  private final ManageCdsManager cdDataSource;
  private final CdDisplayHelper cdRules;
  /**
   * Save requests go through this object, which is built from the accountsRepository argument;
   * onDestroy cancels it.
   */
  private final app.accounts.DisbursementPresenter disbursementManager;
  private Account2 selectedAccount;
  /**
   * Address of the active CD, captured in applyAccountDetails and shown as the label when a
   * check-type option is chosen.
   */
  private Address2 externalAccount;
  /**
   * Product term of the active CD, passed with the interest rates to every rate-based option
   * lookup.
   */
  private String selectedTerm;
  /**
   * Working settings that the handlers edit and submitChanges sends; most setters here dereference
   * it, so showCdDetails or applyDisbursementSettings must run first.
   */
  private DisbursementOptions disbursementSettings;
  /**
   * Set by onDestroy; the service callbacks and loadCurrentAccount do nothing once it is true.
   */
  private boolean destroyed;

  public DisbursementPresenter(
      DisbursementView view,
      Resources resources,
      AccountsManager userManager,
      ManageCdsManager dataSource,
      CdDisplayHelper cdRules,
      AccountDetailsInteractor accountsRepository) {
    this.view = view;
    this.resources = resources;
    this.userManager = userManager;
    this.cdDataSource = dataSource;
    this.cdRules = cdRules;
    this.disbursementManager = new app.accounts.DisbursementPresenter(accountsRepository);
  }

  /**
   * Hides and locks every disbursement control; applyAccountDetails calls this first so each
   * status branch starts from the same state.
   */
  private void resetFields() {
    view.setEditable(false);
    view.setTermVisible(false);
    view.setDateVisible(false);
    view.setSubmitEnabled(false);
  }

  private void showMessage(String msg) {
    view.setTermVisible(true);
    view.setDisbursementLabel(msg);
  }

  /**
   * Used for any non-transfer option: locks the fields, unticks the term and sets the account id
   * to "-1", the same value showExternalAccount writes.
   */
  private void clearDisbursement() {
    view.setEditable(false);
    view.setTermSelected(false);
    this.disbursementSettings.setDisbursementAccountId("-1");
    hideConfirmationInfo();
  }

  private void hideAccountSelector() {
    view.setFrequencyHintVisible(false);
  }

  private void hideConfirmationInfo() {
    view.setConfirmVisible(false);
  }

  private void showDisbursement() {
    view.setEditable(true);
    view.setTermSelected(true);
    showConfirmationInfo();
  }

  private void showAccountSelector() {
    view.setFrequencyHintVisible(true);
  }

  private void showConfirmationInfo() {
    view.setConfirmVisible(true);
    view.setConfirmationMessage(String.format(resources.getString(R.string.cd_confirmation_info), EnvironmentSettings.getBankPhone()));
  }

  /**
   * The check and transfer tests are independent. A check type shows the selector and the external
   * address; a transfer type looks up the stored account id among all of the user's accounts and
   * resolves it; anything that is not a transfer clears the disbursement. Empty input changes
   * nothing.
   */
  void onSelectionChanged(String currentOption) {
    // function to change view objects visibility and behavior depending on CD
    // Disbursement type currently selected
    if (!StringUtils.isEmpty(currentOption)) {
      if (cdRules.isCheckType(currentOption)) {
        showAccountSelector();
        showExternalAccount(externalAccount);
      } else {
        hideAccountSelector();
      }
      if (cdRules.isTransferType(currentOption)) {
        showDisbursement();
        Account2 a = cdRules.findAccountById(
            userManager.getAllAccounts(),
            disbursementSettings.getDisbursementAccountId());
        resolveDisbursementAccount(a);
      } else {
        clearDisbursement();
      }
    }
  }

  void showGraceNotice() {
    // CD account grace period
    showMessage(resources.getString(R.string.cd_disbursement_grace));
  }

  /**
   * Submit is enabled even when the CD carries no instruction details. In that case
   * disbursementSettings stays as it was, or starts empty if not yet set.
   */
  void showCdDetails(CdAccount cd) {
    view.setSubmitEnabled(true);
    if (cd != null && cd.getCdInstructionDetails() != null) {
      applyDisbursementSettings(cd.getCdInstructionDetails().getCurrentTermInterestOptions());
    } else if (this.disbursementSettings == null) {
      this.disbursementSettings = new DisbursementOptions();
    }
  }

  void showGraceNoticeOnLoad() {
    // CD account block with grace period
    showMessage(resources.getString(R.string.cd_disbursement_grace));
  }

  void showAccountOptions() {
    view.setDateVisible(true);
  }

  public void onDisbursementAccountSet(Account2 account) {
    resolveDisbursementAccount(account);
  }

  public void onSelectAccountClicked() {
    view.hideKeyboard();
    AnalyticsTracker.getInstance().trackState("Select Account", "CD Management", "Interest Disbursement");
  }

  public void onFrequencySelected(AlertMessage alert) {
    if (alert != null) {
      applyFrequency(alert.getTitle());
    }
  }

  public void onDisbursementClicked() {
    // The option list depends on the current posting frequency, so disbursementSettings must
    // already be set.
    view.setDisbursementOptions(cdRules.getDisbursementOptions(cdDataSource.getInterestRates(), selectedTerm, disbursementSettings.getPostingFrequency()));
    AnalyticsTracker.getInstance().trackState("Select Disbursement", "CD Management", "Interest Disbursement");
  }

  /**
   * Stores the chosen title as the posting frequency, then takes the first option from the rates
   * for that term and choice and applies it as if the user had picked it; a null first option is
   * ignored by onFrequencySelected.
   */
  public void onDisbursementSelected(AlertMessage alert) {
    if (alert != null && alert.getTitle() != null) {
      applyDisbursementOption(alert.getTitle());
      onFrequencySelected(cdRules.getFirstOption(cdDataSource.getInterestRates(), selectedTerm, alert.getTitle()));
    }
  }

  public void onPostingFrequencyClicked() {
    view.setPaymentOptions(cdRules.getOptionsOrDefault(cdDataSource.getInterestRates(), selectedTerm));
    AnalyticsTracker.getInstance().trackState("Select Posting Frequency", "CD Management", "Interest Disbursement");
  }

  /**
   * The outcome comes back through onDisbursementSaved, onError or onGenericError, each of which
   * hides the progress shown here.
   */
  public void submitChanges() {
    view.showProgress();
    disbursementManager.saveDisbursementOption(this, selectedAccount, disbursementSettings);
    AnalyticsTracker.getInstance().trackActionOnPage("Interest Disbursement", "CD Management", null, "Submit Changes");
  }

  /**
   * Hides the amount when showPostingFrequency is true. A non-empty account id replaces the stored
   * one; external accounts set TransferToExternal and all others set TransferToInternal. A null
   * account only changes the amount visibility.
   */
  void applyDisbursementAccount(Account2 account, boolean showPostingFrequency) {
    view.setAmountVisible(!showPostingFrequency);
    if (account != null) {
      if (!StringUtils.isEmpty(account.getAccountId())) {
        this.disbursementSettings.setDisbursementAccountId(account.getAccountId());
      }
      view.setAccountName(account.getDisplayName());
      if (account.isExternalAccount()) {
        this.disbursementSettings.setDisbursementOption("TransferToExternal");
      } else {
        this.disbursementSettings.setDisbursementOption("TransferToInternal");
      }
    }
  }

  void resolveDisbursementAccount(Account2 a) {
    // function to set account details on view
    Account2 acc = cdRules.getSingleEligibleAccount(userManager.getStandardAccounts(), userManager.getStockAccounts());
    // The argument is ignored whenever getSingleEligibleAccount finds one account among the
    // standard and stock accounts, and that path also hides the amount.
    if (acc != null) {
      // a single eligible account takes precedence
      applyDisbursementAccount(acc, true);
    }
    // otherwise use the given account
    else if (a != null) {
      applyDisbursementAccount(a, false);
    }
  }

  /**
   * Shows the formatted address as the frequency label and resets the stored account id to "-1".
   */
  void showExternalAccount(Address2 address) {
    view.setFrequencyLabel(cdRules.formatAddress(address));
    this.disbursementSettings.setDisbursementAccountId("-1");
  }

  /**
   * An empty value clears the choice and hides the selector. Otherwise the value is stored as the
   * disbursement option, its label is shown, and onSelectionChanged adjusts the controls for that
   * type.
   */
  void applyFrequency(String frequency) {
    // function to set frequency defined by disbursement selection
    if (StringUtils.isEmpty(frequency)) {
      view.setFrequencyName("");
      hideAccountSelector();
      clearDisbursement();
    } else {
      this.disbursementSettings.setDisbursementOption(frequency);
      view.setFrequencyName(cdRules.getDisbursementLabel(frequency));
      onSelectionChanged(frequency);
    }
  }

  void applyDisbursementSettings(DisbursementOptions disbursement) {
    // function to reset CD Interest Disbursement settings on view
    // based on the given settings, if any
    if (disbursement != null) {
      try {
        // Works on the clone rather than on the CD's own object; if cloning fails, the error is
        // only logged and the previous settings remain.
        this.disbursementSettings = disbursement.clone();
      } catch (CloneNotSupportedException e) {
        Logger.error("CloneNotSupportedException", "", e);
      }
      // Replays both stored values through the same setters the popups use, so the labels and
      // control visibility match the saved choice.
      applyDisbursementOption(disbursement.getPostingFrequency());
      applyFrequency(disbursement.getDisbursementOption());
    } else {
      this.disbursementSettings = new DisbursementOptions();
    }
  }

  /**
   * Stores the value as the posting frequency and shows its label; an empty value only clears the
   * payout text and leaves the stored frequency unchanged.
   */
  void applyDisbursementOption(String selectedOption) {
    if (StringUtils.isEmpty(selectedOption)) {
      view.setPayoutText("");
    } else {
      this.disbursementSettings.setPostingFrequency(selectedOption);
      view.setPayoutText(cdRules.getFrequencyLabel(selectedOption));
    }
  }

  void applyAccountDetails(Account2 a) {
    // function to set disbursement view elements properties
    // based on account settings
    resetFields();
    // Only accounts whose linked account is a CdAccount are handled; anything else leaves the
    // reset state in place.
    if (a != null && a.getLinkedAccount() instanceof CdAccount) {
      CdAccount cd = (CdAccount) a.getLinkedAccount();
      if (cd != null) {
        boolean showNotice = cd.isInGracePeriod();
        // Inactive CDs get the closed message; for active ones the term and address are captured
        // first so the later popups can use them.
        if (cdRules.isActiveStatus(cd.getAccountStatus())) {
          externalAccount = cd.getAccountAddress();
          selectedTerm = cd.getProductTerm();
          // A management block takes precedence over the manage-CD block, and a special
          // instruction shows the date option in place of any grace or edit state.
          if (cd.isCdMgmtBlocked()) {
            // when account has management blocked show error
            showManagementBlocked();
          } else if (cd.isManageCdBlocked()) {
            // when CD has blocked status
            if (cd.isSpecialInstruction()) {
              showAccountOptions();
              view.showLoading();
            } else {
              // show no disbursement options during the grace period
              showGraceNoticeOnLoad();
            }
          } else {
            if (cd.isSpecialInstruction()) {
              showAccountOptions();
            } else {
              if (showNotice) {
                // show grace period message
                showGraceNotice();
              } else {
                // when CD is editable
                showCdDetails(cd);
              }
            }
          }
        } else {
          showAccountClosed();
        }
      }
    }
  }

  @Override
  public void onError(ServiceError serviceError) {
    if (!destroyed) {
      view.hideProgress();
      view.showError(serviceError);
    }
  }

  /**
   * Re-reads the manager's selected account on every call, replacing selectedAccount, which
   * submitChanges later sends.
   */
  public void loadCurrentAccount() {
    if (!destroyed) {
      selectedAccount = cdDataSource.getSelectedAccount();
      applyAccountDetails(selectedAccount);
    }
  }

  @Override
  public void onDisbursementSaved(Account2 a) {
    // Stores the returned account as the manager's selection, then clears the form.
    if (!destroyed) {
      view.hideProgress();
      cdDataSource.setSelectedAccount(a);
      view.clearFields();
    }
  }

  @Override
  public void onGenericError() {
    if (!destroyed) {
      view.hideProgress();
      view.showError(ServiceError.apologyError());
    }
  }

  @Override
  public void onDestroy() {
    destroyed = true;
    disbursementManager.cancel();
  }

  void showAccountClosed() {
    // CD account is Closed
    showMessage(resources.getString(R.string.cd_account_closed));
  }

  void showManagementBlocked() {
    showMessage(resources.getString(R.string.cd_management_blocked));
  }
}
