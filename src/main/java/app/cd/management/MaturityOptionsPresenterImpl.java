/*
 * Fills the maturity options screen for the CD selected in ManageCdsManager and sends the maturity
 * alert request. load resets the view, then uses the CD's grace state, days to maturity, status
 * and block flags to decide which message, actions, email line and detail lists appear.
 * showOptions runs before the status branches, so a later block message can hide actions it
 * showed. Detail and projected rows are built from the CD's instruction details, with labels from
 * CdDisplayHelper. getMaturityDate and getDaysUntilMaturity read cdAccount, so load must have
 * found a CD before they are called.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import app.accounts.AlertPresenter;
import app.accounts.AlertService;
import app.account.support.StringUtils;
import app.account3.AccountTermDetails;
import app.account3.DisbursementOptions;
import app.bank.data.CdAccount;
import app.bank.data.ServiceError;
import app.format.DateUtils2;
import app.products.ProductCache;
import app.tracking2.AnalyticsTracker;
import model.CDItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaturityOptionsPresenterImpl implements MaturityOptionsPresenter2, AlertService.AlertListener {
  private final MaturityOptionsView view;
  private final Resources resources;
  private final ManageCdsManager cdDataSource;
  private final AccountsManager userManager;
  private final CdDisplayHelper cdRules;
  private Account2 selectedAccount;
  private CdAccount cdAccount;
  /**
   * Alert sender created with the presenter; requestAlert uses it and onDestroy cancels it.
   */
  private AlertService alertSender = new AlertPresenter();
  private boolean destroyed;
  /**
   * Flag returned by isInGracePeriod; load clears it and sets it true only on the manage-allowed
   * branch, independently of the CD's own grace flag.
   */
  private boolean inGracePeriod;

  public MaturityOptionsPresenterImpl(
      MaturityOptionsView view,
      Resources resources,
      ManageCdsManager dataSource,
      AccountsManager userManager,
      CdDisplayHelper cdRules) {
    this.view = view;
    this.resources = resources;
    this.cdDataSource = dataSource;
    this.userManager = userManager;
    this.cdRules = cdRules;
  }

  /**
   * Hides the message, primary, date, details, make-changes and action areas so each load starts
   * from the same state; the email, renewal and cancel controls are left as they were.
   */
  private void resetViewState() {
    view.setMessageVisible(false);
    view.setPrimaryVisible(false);
    view.setDateFieldVisible(false);
    view.setDetailsVisible(false);
    view.setMakeChangesVisible(false);
    view.setActionsVisible(false);
  }

  /**
   * In grace, or with zero days to maturity, shows the grace block text and the cannot-change
   * message, then hides the message area again when the day count is exactly 0. Otherwise shows
   * the plain block text and hides the actions.
   */
  private void showBlockedMessage(boolean showChanges) {
    if (showChanges) {
      showStatus(resources.getString(R.string.manage_cd_blocked_in_grace));
      view.showCannotChangeMessage();
      if (getDaysUntilMaturity() == 0) {
        view.setMessageVisible(false);
      }
    } else {
      showStatus(resources.getString(R.string.manage_cd_blocked));
      view.setActionsVisible(false);
    }
  }

  private void showPrimaryActions() {
    view.setPrimaryVisible(true);
  }

  private void setInGracePeriod(boolean inGracePeriod) {
    this.inGracePeriod = inGracePeriod;
  }

  private void showStatus(String statusMessage) {
    view.setMessageVisible(true);
    view.setStatusText(statusMessage);
  }

  private void setSelectedAccount(Account2 a) {
    // set account of reference
    selectedAccount = a;
  }

  private void showEmail(String emailAddress) {
    if (StringUtils.isEmpty(emailAddress)) {
      view.setEmailVisible(false);
    } else {
      view.setEmailVisible(true);
      view.setEmailAddress(emailAddress);
    }
  }

  private void showAccountClosed() {
    showStatus(resources.getString(R.string.cd_account_closed));
  }

  private void showManagementBlocked() {
    showStatus(resources.getString(R.string.cd_management_blocked));
    view.setActionsVisible(false);
  }

  /**
   * Reads cdAccount, so load sets it first. Alert options are added for a special-instruction or
   * blocked CD, and the cannot-change message appears once the day count is zero or negative.
   */
  void showOptions() {
    // CD account is available for customer
    view.setActionsVisible(true);
    view.showMaturityDetails();
    if (cdAccount.isSpecialInstruction() || cdAccount.isManageCdBlocked()) {
      view.showAlertOptions();
    }
    if (getDaysUntilMaturity() <= 0) {
      view.showCannotChangeMessage();
    }
  }

  /**
   * The message shows formatMaturityDate, one year before maturity, and the date field is shown; a
   * null CD does nothing.
   */
  void showMaturityNotAllowed(CdAccount cd) {
    if (cd != null) {
      showStatus(String.format(resources.getString(R.string.maturity_date_not_allowed), formatMaturityDate(cd.getCdMaturityDate())));
      view.setDateFieldVisible(true);
    }
  }

  @Override
  public void onAlertCreated() {
    if (!destroyed) {
      view.hideProgress();
      // The account name in the success text comes from selectedAccount, which load sets.
      view.showSuccessMessage(String.format(resources.getString(R.string.cd_alert_success_message), selectedAccount.getDisplayName()));
    }
  }

  @Override
  public Date addToDate(Date source, int amount) {
    return DateUtils2.plusDays(source, amount);
  }

  @Override
  public void onMakeChanges(boolean yes) {
    if (yes) {
      view.showChangeScreen();
      AnalyticsTracker.getInstance().trackActionOnPage("Maturity Options", "CD Management", "Maturity Options", "Make Changes");
    }
  }

  @Override
  public String formatShortDate(Date date) {
    return DateUtils2.formatDate(date, "MMM dd");
  }

  @Override
  public void onError(ServiceError serviceError) {
    if (!destroyed) {
      view.hideProgress();
      view.showError(serviceError);
    }
  }

  @Override
  public boolean isInGracePeriod() {
    return this.inGracePeriod;
  }

  @Override
  public void load() {
    destroyed = false;
    // get cd account for the details
    Account2 account = cdDataSource.getSelectedAccount();

    if (!destroyed) {
      resetViewState();
      setInGracePeriod(false);

      // Only a linked CdAccount goes further; otherwise the view stays in its reset state.
      if (account != null && account.getLinkedAccount() instanceof CdAccount) {
        setSelectedAccount(account);
        cdAccount = (CdAccount) account.getLinkedAccount();
        // warning when the maturity date is more than 365 days out
        Integer daysToMaturity = cdRules.getDaysToMaturity(cdAccount.getCdMaturityDate());
        // For example, 400 days outside grace shows the warning, while 365 days does not.
        view.setGraceWarningVisible(daysToMaturity > 365 && !cdAccount.isInGracePeriod());

        if (cdAccount != null) {
          // True in grace or when getDaysUntilMaturity is 0; the same value later picks the block
          // message and hides the email line.
          boolean showChanges = cdAccount.isInGracePeriod() || getDaysUntilMaturity() == 0;
          if (showChanges) {
            // show available actions if in Grace
            showOptions();
          }
          if (cdRules.isActiveStatus(cdAccount.getAccountStatus())) {
            if (cdAccount.isCdMgmtBlocked()) {
              // when account has management blocked show error
              showManagementBlocked();
            } else if (cdAccount.isManageCdBlocked()) {
              // when CD has blocked status
              showBlockedMessage(showChanges);
            } else {
              // A special instruction shows only the primary actions; otherwise a manage-allowed
              // CD shows the editable details, and anything else gets the not-allowed date
              // message.
              if (cdAccount.isSpecialInstruction()) {
                // can set maturity date
                showPrimaryActions();
              } else if (cdAccount.isManageCdAllowed()) {
                // editable
                setInGracePeriod(true);
                showEmailAddress(showChanges, cdAccount.getCdMaturityDate());
                if (cdAccount.isInGracePeriod()) {
                  showDetails(cdAccount);
                } else {
                  // Display maturing CD projected details
                  showProjectedDetails(cdAccount);
                }
              } else {
                showMaturityNotAllowed(cdAccount);
              }
            }
          } else {
            // when account is not "Active"
            // show "This account is closed"
            // in the message area
            showAccountClosed();
          }
        }
      }
    }
  }

  @Override
  public void onGenericError() {
    if (!destroyed) {
      view.hideProgress();
      view.showGenericError();
    }
  }

  @Override
  public String formatLongDate(Date date) {
    return DateUtils2.formatDate(date, "MMMM dd");
  }

  @Override
  public void requestAlert() {
    view.showProgress();
    // Needs selectedAccount from load; the result arrives through onAlertCreated, or through the
    // error callbacks when the request fails.
    alertSender.createAlert(selectedAccount.getAccountId(), 6, "Email", this);
    AnalyticsTracker.getInstance().trackActionOnPage("Maturity Options", "CD Management", null, "Request Alert");
  }

  @Override
  public int getDaysUntilMaturity() {
    // Counts from today to ten days after getMaturityDate, so with maturity five days away the end
    // date lies fifteen days out; a result of 0 is what load and showBlockedMessage test for.
    return DateUtils2.daysBetween(cdRules.getTodayFormatted(), addToDate(getMaturityDate(), 10));
  }

  @Override
  public void onDestroy() {
    alertSender.cancel();
    this.destroyed = true;
  }

  /**
   * Returns an empty list unless the CD and its instruction details exist. It then adds balance
   * and term rows, plus a disbursement row when current-term options exist, with the frequency
   * label lowercased.
   */
  List<CDItem> buildDetailItems(String caption, CdAccount cd) {
    List<CDItem> rv = new ArrayList<>();
    if (cd != null) {
      AccountTermDetails term = cd.getCdInstructionDetails();
      if (term != null) {
        rv.add(new CDItem(caption, cd.getFormattedBalanceAtMaturity()));

        rv.add(new CDItem(
          resources.getString(R.string.cd_term),
          cd.getProductTermDescription()));

        DisbursementOptions option = term.getCurrentTermInterestOptions();
        if (option != null) {
          rv.add(
            new CDItem(
              resources.getString(R.string.cd_disbursement),
              cdRules.getDisbursementLabel(option.getDisbursementOption()) + " " +
              cdRules.getFrequencyLabel(option.getPostingFrequency()).toLowerCase()));
        }
      }
    }

    return rv;
  }

  String formatMaturityDate(String cdMaturityDate) {
    String rv = "";
    if (!StringUtils.isEmpty(cdMaturityDate)) {
      // Parses the full timestamp pattern and steps back a fixed 31,536,000,000 ms, that is 365 ×
      // 86,400,000; an empty or unparsable date gives an empty string.
      Date d = DateUtils2.parseDate(cdMaturityDate, "yyyy-MM-dd'T'HH:mm:ss");
      if (d != null) {
        // 365 days before the maturity date
        rv = DateUtils2.formatDate(new Date(d.getTime() - 31536000000L), "MMM dd, yyyy");
      }
    }
    return rv;
  }

  List<CDItem> buildProjectedItems(AccountTermDetails term) {
    // function to build the projected maturity items
    // from the AccountTermDetails:
    // - Projected Balance
    // - next term and disbursement, unless the CD closes at maturity
    List<CDItem> rv = new ArrayList<>();
    if (term != null) {
      String value;
      rv.add(new CDItem(resources.getString(R.string.cd_balance), cdRules.describeTransferOption(userManager.getAllAccounts(), term)));
      // The term and disbursement rows appear only when a next-term instruction exists and is not
      // CloseAtMaturity, compared without regard to case; otherwise only the balance row is
      // returned.
      if (!StringUtils.isEmpty(term.getNextTermInstruction()) && !term.getNextTermInstruction().equalsIgnoreCase("CloseAtMaturity")) {
        // Term: CD next term if set
        if (!StringUtils.isEmpty(term.getNextTermProductTermDescription())) {
          value = String.format(resources.getString(R.string.cd_renew_in_to), term.getNextTermProductTermDescription());
        } else {
          // otherwise the default renewal product, if any
          if (!StringUtils.isEmpty(term.getDefaultRenewalProductId())) {
            value = String.format(resources.getString(R.string.cd_renew_in_to), " " + cdRules.getFirstItemValue(ProductCache.INSTANCE.getProducts(), term.getDefaultRenewalProductId()));
          }
          // Otherwise show "Renew-same-term"
          else {
            value = resources.getString(R.string.cd_renew_same_term);
          }
        }

        rv.add(
          new CDItem(
            resources.getString(R.string.cd_term),
            value));
        // Disbursement
        DisbursementOptions option = term.getNextTermInterestOptions();
        // Next-term options are used only when their disbursement option is non-empty; otherwise
        // the keep-current text is shown.
        if (option != null && !StringUtils.isEmpty(option.getDisbursementOption())) {
          value = cdRules.getDisbursementLabel(option.getDisbursementOption()) + " " +
          cdRules.getFrequencyLabel(option.getPostingFrequency()).toLowerCase();
        } else {
          value = resources.getString(R.string.cd_keep_current_settings);
        }
        rv.add(new CDItem(resources.getString(R.string.cd_disbursement), value));
      }
    }
    return rv;
  }

  @Override
  public Date getMaturityDate() {
    // The last maturity date takes precedence over the current one when present, and either is
    // parsed as yyyy-MM-dd.
    String mDate = cdAccount.getLastCdMaturityDate() != null ? cdAccount.getLastCdMaturityDate() : cdAccount.getCdMaturityDate();
    return DateUtils2.parseDateOrNow(mDate, "yyyy-MM-dd");
  }

  /**
   * Grace-period layout: renewal is shown, and the balance row uses the plain balance caption.
   */
  void showDetails(CdAccount cd) {
    if (cd != null) {
      // get Details shown with default maturity options
      view.setDetailsVisible(true);
      view.setRenewalVisible(true);
      view.setDetailsTitle(resources.getString(R.string.cd_details));
      view.showDetailItems(buildDetailItems(resources.getString(R.string.cd_balance), cd));
    }
  }

  @Override
  public void openDetails() {
    view.openDetailsScreen();
  }

  /**
   * A true flag, which load passes as showChanges, hides the email line; otherwise the loyalty
   * message for the date is shown, or hidden when it is empty.
   */
  void showEmailAddress(boolean cdRewardAllowed, String lastDetailUpdateDate) {
    if (cdRewardAllowed) {
      showEmail(null);
    } else {
      showEmail(cdRules.getLoyaltyRewardMessage(lastDetailUpdateDate));
    }
  }

  /**
   * Pre-grace layout: the status gives the maturity timestamp, the current details hide renewal,
   * and make-changes, cancel and the projected next-term rows are shown.
   */
  void showProjectedDetails(CdAccount cd) {
    if (cd != null) {
      // CD Projected details are to show
      showStatus(String.format(resources.getString(R.string.maturity_date_allowed), cdRules.formatTimestamp(cd.getCdMaturityDate())));
      // Load Details view with "Current" maturity Options
      view.setDetailsVisible(true);
      view.setRenewalVisible(false);
      view.setDetailsTitle(resources.getString(R.string.cd_current_detail));
      view.showDetailItems(buildDetailItems(resources.getString(R.string.cd_balance_projected_at_maturity), cd));
      // set Make Changes Button
      view.setMakeChangesVisible(true);
      // to show Cancel link
      view.setCancelVisible(true);
      // Show actual "Projected" maturity options
      view.showProjectedItems(buildProjectedItems(cd.getCdInstructionDetails()));
    }
  }
}
