/*
 * Shows a summary of the renewal instructions chosen for a maturing CD and submits them.
 * loadSummary reads the selected account from ManageCdsManager and builds rows from the
 * AccountTermDetails given at construction; submitChanges passes that account and those details to
 * a RenewalPresenter, which reports back through the three RenewalListener callbacks. The
 * callbacks touch the view only while the detached flag is false, and a successful save replaces
 * the selected account in ManageCdsManager. loadSummary must run before submitChanges, since it
 * sets the account being saved.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;

import accounts.model.Address2;
import app.account.support.StringUtils;
import app.account3.AccountTermDetails;
import app.account3.DisbursementOptions;
import app.accounts.RenewalListener;
import app.accounts.RenewalPresenter;
import account.details.AccountDetailsInteractor;
import app.bank.data.CdAccount;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;
import model.CDItem;
import app.base.BasePresenter;

public class MaturityConfirmationPresenter implements BasePresenter, RenewalListener {

  private final MaturityConfirmationView view;
  private final Resources resources;
  private final AccountsManager sessionManager;
  private final ManageCdsManager accountRepository;
  private final CdDisplayHelper formatter;
  private final AccountTermDetails cdAccount;
  private final RenewalPresenter maturityService;

  private boolean detached;
  /**
   * Set only by loadSummary; submitChanges sends it as is, so it is null if the summary was never
   * loaded.
   */
  private Account2 account;

  public MaturityConfirmationPresenter(final MaturityConfirmationView screen,
                                       final AccountTermDetails details,
                                       final Resources viewResources,
                                       final AccountsManager manager,
                                       final ManageCdsManager com,
                                       final CdDisplayHelper displayHelper, AccountDetailsInteractor detailsInteractor) {
    view = screen;
    cdAccount = details;
    resources = viewResources;
    sessionManager = manager;
    accountRepository = com;
    formatter = displayHelper;
    // Built here and cancelled in onDestroy; this presenter registers itself as the listener on
    // each save.
    maturityService =
        new RenewalPresenter(displayHelper, detailsInteractor);
    AnalyticsTracker.getInstance()
            .trackState("Edit Maturity Confirmation", "CD Management", "");
  }

  ArrayList<CDItem> buildSummaryRows(final String maskCdNumber, final AccountTermDetails details,
                                     final Address2 addressSummary) {
    // Rows come out in a fixed order: the CD account first, then the optional renewal term,
    // interest rows and instruction rows. With null details only the account row is returned.
    final ArrayList<CDItem> messages = new ArrayList<>();
    messages.add(new CDItem(resources.getString(R.string.cd_account),
            maskCdNumber));
    if (details != null) {
      if (!StringUtils.isNullOrEmpty(details.getNextTermProductTermDescription())) {
        messages.add(new CDItem(resources
                .getString(R.string.cd_renew_to_text), details.getNextTermProductTermDescription()));
      }
      final DisbursementOptions payouts = details.getNextTermInterestOptions();
      if (payouts != null) {
        final String optionText = payouts.getDisbursementOption();
        // Interest frequency and disbursement method appear only for a non-empty option other than
        // RemainOnDeposit, compared ignoring case.
        if (!StringUtils.isNullOrEmpty(optionText) && !optionText
            .equalsIgnoreCase("RemainOnDeposit")) {
          messages.add(new CDItem(resources
                  .getString(R.string.cd_pay_my_interest),
              formatter.getFrequencyLabel(payouts.getPostingFrequency())));
          messages.add(new CDItem(resources
                  .getString(R.string.cd_disbursement_method),
              formatter.getDisbursementLabel(payouts.getDisbursementOption())));
        }
      }
      final String payout = details.getNextTermInstruction();
      if (payout != null) {
        // The instruction is matched case-sensitively; a null or unrecognised value adds no
        // further rows.
        switch (payout) {
          case "CloseAtMaturity": {
            messages.add(new CDItem(resources
                    .getString(R.string.cd_transfer_amount_by),
                details.getTransferReference()));
            // A transfer account id of "-1" means a mailed check, so the row shows the formatted
            // address instead of an account description.
            if (details.getTransferAccountId()
                .equalsIgnoreCase("-1")) {
              messages.add(new CDItem(resources
                      .getString(R.string.cd_mail_check_to),
                  formatter.formatAddress(addressSummary)));
            } else {
              messages.add(new CDItem(resources
                      .getString(R.string.cd_transfer_to),
                  formatter.getAccountDescription(sessionManager
                      .getAllAccounts(), details.getTransferAccountId(),
                      details.getMaskedTransferAccountNumber(),
                      details.getTransferAccountJointOwner())));
            }
            break;
          }
          case "AddFundsToBalance": {
            messages.add(new CDItem(resources
                    .getString(R.string.cd_add_funds_from),
                formatter.getAccountDescription(sessionManager.getAllAccounts(),
                    details
                        .getTransferAccountId(), details
                        .getMaskedTransferAccountNumber(), details
                        .getTransferAccountJointOwner())));
            messages.add(new CDItem(resources
                    .getString(com.dralevan.R.string.amount),
                formatter.formatCurrency(details.getTransferAmount())));
            break;
          }
          case "WithdrawPartialBalance": {
            messages.add(new CDItem(resources
                    .getString(R.string.cd_transfer_amount_by),
                details.getTransferReference()));
            // Partial withdrawal orders rows per branch: a check lists the amount before the
            // mailing address, a transfer lists the account before the amount. Full details with a
            // check, for example, give account, renew-to, two interest rows, transfer-by, amount
            // and mail-to: seven rows.
            if (details.getTransferAccountId()
                .equalsIgnoreCase("-1")) {
              messages.add(new CDItem(resources
                      .getString(com.dralevan.R.string.amount),
                  formatter.formatCurrency(details.getTransferAmount())));
              messages.add(new CDItem(resources
                      .getString(R.string.cd_mail_check_to),
                  formatter.formatAddress(addressSummary)));
            } else {
              messages.add(new CDItem(resources
                      .getString(R.string.cd_transfer_to),
                  formatter.getAccountDescription(sessionManager
                      .getAllAccounts(), details.getTransferAccountId(),
                      details.getMaskedTransferAccountNumber(),
                      details.getTransferAccountJointOwner())));
              messages.add(new CDItem(resources
                      .getString(com.dralevan.R.string.amount),
                  formatter.formatCurrency(details.getTransferAmount())));
            }
            break;
          }
          default:
            break;
        }
      }
    }
    return messages;
  }

  @Override
  public void onDestroy() {
    maturityService.cancel();
    detached = true;
  }

  public void loadSummary() {
    // Resets the flag so callbacks are honoured again after a previous onDestroy.
    detached = false;
    account = accountRepository.getSelectedAccount();
    if (account != null && account.getLinkedAccount() instanceof CdAccount) {
      final CdAccount cd = (CdAccount) account.getLinkedAccount();
      // The summary is shown only when a CD is linked and term details were supplied; otherwise
      // the view is left untouched.
      if (cd != null && cdAccount != null) {
        view.showSummary(buildSummaryRows(account.getMaskedAccountNumber(),
            cdAccount, cd.getAccountAddress()));
      }
    }
  }

  public void submitChanges() {
    view.showLoading();
    // Completion arrives later through onError, onGenericError or onRenewalSaved on this instance.
    maturityService.saveRenewal(this, account,
        cdAccount);
    AnalyticsTracker.getInstance()
            .trackActionOnPage("Edit Maturity Confirmation","CD Management",null,"Submit Changes");
  }

  @Override
  public void onError(ServiceError error) {
    if (!detached) {
      view.hideLoading();
      // A null error or null code still hides loading but shows no error.
      if (error != null && error.getCode() != null) {
        // Codes are upper-cased before matching, so either case of these two codes is replaced by
        // the same message, the cd_error_usb_bus_600 text with the bank phone filled in; other
        // codes pass through unchanged.
        switch (error.getCode().toUpperCase()) {
          case "USB_BUS_600": {
            error = new ServiceError("",
                String.format(resources
                    .getString(R.string.cd_error_usb_bus_600),
                    EnvironmentSettings.getBankPhone()), true);
            break;
          }
          case "USB_COM_503": {
            error = new ServiceError("",
                String.format(resources
                    .getString(R.string.cd_error_usb_bus_600),
                    EnvironmentSettings.getBankPhone()), true);
            break;
          }
          default:
            break;
        }
        view.showError(error);
      }
    }
  }

  @Override
  public void onGenericError() {
    if (!detached) {
      view.hideLoading();
      // Failures without details get the stock apology error.
      view.showError(ServiceError.apologyError());
    }
  }

  @Override
  public void onRenewalSaved(final Account2 updated) {
    if (!detached) {
      view.hideLoading();
      // The saved account replaces the selected one, so later reads from the manager see the
      // updated renewal.
      accountRepository.setSelectedAccount(updated);
      view.onSubmitSuccess();
    }
  }
}
