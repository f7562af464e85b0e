/*
 * Drives the CD early withdrawal screen: from a loaded CD account it decides which message or
 * payout details to show, reacts to the user's disbursement and account choices, and fills an
 * EarlyWithdrawalData form that onContinue hands back to the view. Separately, loadTeaser fetches
 * a banner through an Rx pipeline and shows it as a teaser view. onAccountLoaded creates the form,
 * so it (or setForm) must run before any method that writes to form, or those writes hit null. The
 * detached flag and the disposable container tie both flows to the screen's lifecycle.
 */
package app.cd.management;

import android.content.Context;
import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;
import java.util.Date;

import accounts.model.Address2;
import app.account3.AlertMessage;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.adobe.AdobeBannerInteractor;
import app.adobe.AdobeBannerWrapper;
import app.bank.data.CdAccount;
import app.connection2.WebService;
import app.format.DateUtils2;
import app.insights.teaser.TeaserModel;
import app.insights.teaser.TeaserViewFactory;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import model.EarlyWithdrawalData;
import app.base.BasePresenter;
import cdmanagement.EarlyWithdrawalView;

/**
 * Presenter for the CD early withdrawal screen, including its teaser
 */
public class EarlyWithdrawalPresenter implements BasePresenter {

    private final Context context;
    private final EarlyWithdrawalView view;
    private final Resources resources;
    private final SchedulerTransformers scheduler;
    private final AdobeBannerInteractor repository; // Teaser repository
    private final AccountsManager accountManager;

    private final CdDisplayHelper cdHelper;

    /**
     * Holds the teaser subscription so onDestroy can dispose it; clear() there leaves the
     * container reusable for a later loadTeaser.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Replaced on every onAccountLoaded; it holds already formatted strings, because each show
     * method stores the same text it displays.
     */
    private EarlyWithdrawalData form;
    /**
     * The CD's account address, captured in onAccountLoaded before any status check and later
     * passed to showPenalty when a check option is chosen.
     */
    private Address2 selectedOption;

    /**
     * Set by onDestroy and reset by loadTeaser; while true it keeps late teaser results and
     * account loads away from the view.
     */
    private boolean detached;

    public EarlyWithdrawalPresenter(final Context resContext,
                                    final EarlyWithdrawalView withdrawalView,
                                    final Resources viewResources,
                                    final SchedulerTransformers transformers,
                                    final AdobeBannerInteractor adobeRepository,
                                    final AccountsManager sessionManager,
                                    final CdDisplayHelper formatter) {
        context = resContext;
        view = withdrawalView;
        resources = viewResources;
        scheduler = transformers;
        repository = adobeRepository;
        accountManager = sessionManager;
        cdHelper = formatter;
    }

    /**
     * Load the teaser
     */
    public void loadTeaser() {
        detached = false;
        // The wrapper is unwrapped, turned into a teaser view, then scheduled through the single
        // transformer; an exception thrown by buildTeaser inside map reaches handleError instead
        // of showTeaser.
        io.reactivex.disposables.Disposable subscription = repository.observeBanners(teaserJsonKey())
                .map(AdobeBannerWrapper::getAdobeBanner) // Extract AdobeBanner from wrapper
                .map(name -> buildTeaser(name))
                .compose(scheduler.singleTransformer())
                .subscribe(teaser -> showTeaser(teaser), error -> handleError(error));
        disposables.add(subscription);
    }

    private void showTeaser(final BaseTeaserView teaser) {
        // The result may arrive after the screen is gone; the flag keeps it off a destroyed view.
        if (!detached) {
            view.showTeaser(teaser);
        }
    }

    private BaseTeaserView buildTeaser(final TeaserModel teaserModel)
            throws Exception {
        return TeaserViewFactory.create(teaserModel, context);
    }

    /**
     * Picks one of four string resources, first by Kindle versus other devices, then by production
     * versus test; a Kindle in a test environment, for example, gets
     * adobe_target_cd_ewd_json_kindle_test.
     */
    private String teaserJsonKey() {
        int keyId;

        if (StringUtils.isKindleDevice()) {
            keyId =
                    EnvironmentSettings.isProd() ?
                            R.string.adobe_target_cd_ewd_json_kindle :
                            R.string.adobe_target_cd_ewd_json_kindle_test;
        } else {
            keyId = EnvironmentSettings.isProd() ?
                    R.string.adobe_target_cd_ewd_json :
                    R.string.adobe_target_cd_ewd_json_test;
        }

        return resources.getString(keyId);
    }

    /**
     * Handle an error
     */
    private void handleError(Throwable error) {
        // Only logs; the view is left as is, so a failed teaser simply shows nothing.
        Logger.error(this, error.getMessage());
    }

    @Override
    public void onDestroy() {
        detached = true;
        disposables.clear();
    }

    public void trackSelectAccount() {
        // Groups standard and stock accounts through cdHelper and hands them to the view as
        // delivery options before recording the analytics state.
        view.showDeliveryOptions(cdHelper.buildAccountGroups(accountManager
                .getStandardAccounts(), accountManager.getStockAccounts()));
        AnalyticsTracker.getInstance()
                .trackState("Select Account", "CD Management", "Early Withdrawal");
    }

    public void onAccountReloaded(final Account2 account) {
        applyAccount(account);
    }

    /**
     * Inserts the new account details into the form
     */
    void applyAccount(final Account2 selected) {
        // A null account is ignored, leaving view and form unchanged.
        if (selected != null) {
            view.setTransferAccount(selected.getMaskedAccountNumber());
            // An empty account id does not overwrite the stored transfer id, so a previous value
            // such as the check marker "-1" from showPenalty survives.
            if (!StringUtils.isNullOrEmpty(selected.getAccountId())) {
                form.setTransferAccountId(selected.getAccountId());
            }
            form.setAccountNumber(selected.getMaskedAccountNumber());
            showDeliveryType(selected.isExternalAccount());
        }
    }

    void showDeliveryType(final boolean external) {
        view.setDeliveryTypeVisible(true);
        if (external) {
            view.setDeliveryText(resources.getString(
                    R.string.cd_early_withdraw_delivery_account_external));
        } else {
            view.setDeliveryText(resources.getString(
                    R.string.cd_early_withdraw_delivery_account_internal));
        }
    }

    public void onDisbursementOptionsRequested() {
        // Always offers exactly two choices, keyed "Check" and "OnlineTransfer"; onOptionSelected
        // later runs the selection's title through cdHelper's type tests and stores its message as
        // the disbursement text.
        final ArrayList<AlertMessage> messages = new ArrayList<>();
        final AlertMessage cashOut =
                new AlertMessage("Check",
                        cdHelper.getDisbursementLabel("Check"));
        messages.add(cashOut);
        final AlertMessage transfer =
                new AlertMessage("OnlineTransfer",
                        cdHelper.getDisbursementLabel("OnlineTransfer"));
        messages.add(transfer);
        view.showDisbursementChoices(messages);
        AnalyticsTracker.getInstance().trackState("Select Disbursement","CD Management","Early Withdrawal");
    }

    void setDisbursement(final String text) {
        view.setDisbursementText(text);
        form.setDisbursementOption(text);
    }

    void showAmount(final double amount) {
        final String text = CurrencyFormatter.formatDollars(amount);
        view.setAmountText(text);
        form.setAmount(text);
    }

    /**
     * Calculates the difference between two amounts
     */
    void updateDifference(final double subtraction, final double original) {
        // Subtracts the second argument from the first: with a balance of 1000 and a penalty of 25
        // from showPayoutDetails, the text is 975 formatted as dollars.
        final String text = CurrencyFormatter.formatDollars(subtraction - original);
        view.setDifferenceText(text);
        form.setDifference(text);
    }

    void showInterest(final double amount) {
        final String text = CurrencyFormatter.formatDollars(amount);
        view.setInterestText(text);
        form.setInterest(text);
    }

    /**
     * On options selected
     */
    public void onOptionSelected(AlertMessage selected) {
        if (selected != null) {
            setDisbursement(selected.getMessage());
            // A null selection goes to resetAll instead; otherwise the address stored by the last
            // onAccountLoaded supplies the mailing text.
            applyOption(selected.getTitle(), selectedOption);
        } else {
            resetAll();
        }
    }

    void applyOption(final String title, final Address2 address) {
        // The two tests run independently: a check title fills the mailing address and delivery
        // check, a transfer title enables the form and tries to preselect an account, and a title
        // matching neither runs both resets. For a check the second test fails, so resetForm still
        // disables the button and clears the account number.
        if (cdHelper.isCheckType(title)) {
            showPenalty(address);
        } else {
            resetPayout();
        }
        if (cdHelper.isTransferType(title)) {
            enableSubmit();
            loadSelectedAccount();
        } else {
            resetForm();
        }
    }

    void setForm(final EarlyWithdrawalData model) {
        form = model;
    }

    /**
     * After the cd account is loaded or refreshed
     */
    public void onAccountLoaded(final Account2 account) {
        // After onDestroy nothing happens; otherwise the form is replaced and flags reset before
        // the status tree, so nothing from a previous load carries over.
        if (!detached) {
            setForm(new EarlyWithdrawalData());
            resetFlags();
            // Anything other than a linked CdAccount falls straight through to resetAll with no
            // message.
            if (account != null && account.getLinkedAccount() instanceof CdAccount) {
                final CdAccount cd = (CdAccount) account.getLinkedAccount();
                if (cd != null) {
                    final boolean grace = cd.isInGracePeriod();
                    setSelectedOption(cd.getAccountAddress());
                    // Order of checks: an inactive status shows closed; then a management block;
                    // then a manage block, which locks the form when a special instruction exists
                    // and otherwise shows the grace message; then a special instruction alone
                    // locks the form; only a CD past all of these reaches the date and balance
                    // test.
                    if (cdHelper.isActiveStatus(cd.getAccountStatus())) {
                        if (cd.isCdMgmtBlocked()) {
                            showBlocked();
                        } else {
                            if (cd.isManageCdBlocked()) {
                                if (cd.isSpecialInstruction()) {
                                    lockForm();
                                    view.showDisabled();
                                } else {
                                    //Show Grace Period message
                                    showGracePeriod(cd.getLastCdMaturityDate());
                                }
                            } else if (cd.isSpecialInstruction()) {
                                lockForm();
                            } else {
                                // A CD whose first deposit is less than seven days before the
                                // server date, or whose balance is zero, gets the not-allowed
                                // message; a passing CD in its grace period gets the grace message
                                // instead of payout details.
                                if (isDateValid(cd.getFirstDepositDate()) && isPositiveAmount(cd.getCurrentBalance())) {
                                    if (grace) {
                                        showGraceMessage(cd.getLastCdMaturityDate());
                                    } else {
                                        showPayoutDetails(cd);
                                    }
                                } else {
                                    showNotAllowed();
                                }
                            }
                        }
                    } else {
                        showAccountClosed();
                    }
                }
            }
            // Runs on every path, even after a message is shown, so the disbursement choice,
            // payout and transfer sections always start cleared.
            resetAll();
        }
    }

    private void setSelectedOption(final Address2 address) {
        selectedOption = address;
    }

    /**
     * Show the amount and difference
     */
    void showPayoutDetails(final CdAccount cd) {
        if (cd != null) {
            view.setPayoutVisible(true);
            // The balance with interest is shown as the amount and the penalty as the interest; the
            // difference is the balance less the penalty.
            showAmount(cd.getBalance());
            showInterest(cd.getEarlyWithdrawalPenalty());
            updateDifference(cd.getBalance(), cd.getEarlyWithdrawalPenalty());
        }
    }

    void showPenalty(final Address2 address) {
        final String text = cdHelper.formatAddress(address);
        view.setOptionText(text);
        // "-1" in place of an account id marks a mailed check; MaturityConfirmationPresenter tests
        // the same value to choose a mailing row over a transfer row.
        form.setTransferAccountId("-1");
        form.setMailingAddress(text);
        showDeliveryCheck();
    }

    boolean isPositiveAmount(final String amount) {
        // A zero or negative parsed balance is not positive, so onAccountLoaded treats the CD as
        // ineligible.
        return CurrencyFormatter.INSTANCE.parseDouble(amount) > 0;
    }

    private void showDeliveryCheck() {
        view.setDeliveryCheckVisible(true);
        view.showDeliveryCheck(resources.getString(R.string.cd_early_withdraw_delivery_check));
    }

    /**
     * Shows the grace period message for the given date
     */
    private void showGracePeriod(final String date) {
        // Builds the same text as showGraceMessage: the formatted date and the date passed through
        // formatDateOffset with 9, inserted into the grace string.
        showMessage(String.format(resources.getString(R.string.cd_early_withdraw_grace),
                cdHelper.formatTimestamp(date),
                cdHelper.formatDateOffset(date, 9)));
    }

    private void lockForm() {
        view.setFormLocked(true);
    }

    private void showNotAllowed() {
        showMessage(resources.getString(R.string.cd_withdraw_not_allowed,
                EnvironmentSettings.getBankPhone()));
    }

    /**
     * Show an error message
     */
    void showMessage(final String message) {
        view.setErrorVisible(true);
        view.setErrorMessage(message);
    }

    /**
     * Show grace message
     */
    void showGraceMessage(final String date) {
        showMessage(String.format(resources.getString(R.string.cd_early_withdraw_grace),
                cdHelper.formatTimestamp(date), cdHelper.formatDateOffset(date, 9)));
    }

    private void showAccountClosed() {
        showMessage(resources.getString(R.string.cd_account_closed));
    }

    private void showBlocked() {
        showMessage(resources.getString(R.string.cd_management_blocked));
    }

    /**
     * Reset all views
     */
    private void resetAll() {
        view.resetViews();
        form.setDisbursementOption("");
        resetPayout();
        resetForm();
    }

    /**
     * Reset default settings
     */
    private void resetFlags() {
        // Undoes the three states onAccountLoaded may set (error, lock, payout) so each decision
        // starts from a neutral screen.
        view.setErrorVisible(false);
        view.setFormLocked(false);
        view.setPayoutVisible(false);
    }

    /**
     * Hide certain views
     */
    private void resetPayout() {
        view.clearPayout();
        view.setDeliveryCheckVisible(false);
        // Clearing the form's mailing address matters because onContinue submits whatever the form
        // still holds.
        form.setMailingAddress("");
    }

    private void resetForm() {
        view.hideTransferAccount();
        view.setDeliveryTypeVisible(false);
        view.setButtonEnabled(false);
        view.setDetailsVisible(false);
        form.setAccountNumber("");
    }

    private void enableSubmit() {
        view.showFormFields();
        // Delivery type stays hidden here; applyAccount shows it once a transfer account is
        // actually applied.
        view.setDeliveryTypeVisible(false);
        view.setButtonEnabled(true);
        view.setDetailsVisible(true);
    }

    /**
     * Loads the transfer account and applies it to the form
     */
    private void loadSelectedAccount() {
        // Only a non-null result is applied and the progress hidden; a null result leaves the
        // transfer account empty and the progress state unchanged.
        final Account2 account = cdHelper.getSingleEligibleAccount(accountManager.getStandardAccounts(),
                accountManager.getStockAccounts());
        if (account != null) {
            applyAccount(account);
            view.setProgressVisible(false);
        }
    }

    /**
     * Returns false while the date plus seven days still lies after the server date
     */
    private boolean isDateValid(final String date) {
        // Defaults to true, so an empty or unparsable date, or a missing server date, counts as
        // valid. Example: a first deposit three days before the server date, plus seven days,
        // lands four days after it, so the result is false.
        boolean result = true;
        if (!StringUtils.isNullOrEmpty(date)) {
            Date newDate = null;
            final Date before = DateUtils2.parse(date, "yyyy-MM-dd'T'HH:mm:ss");
            if (before != null) {
                newDate = DateUtils2.addDays(before, 7);
            }
            final Date server = WebService.getServerDate();
            if ((server != null) && (newDate != null) && (newDate.compareTo(server) > 0)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * When the user finally submits the form
     */
    public void onContinue() {
        // Submits the form as accumulated so far; fields cleared by the reset methods go out as
        // empty strings.
        view.submitForm(form);
        AnalyticsTracker.getInstance()
                .trackActionOnPage("Early Withdrawal", "CD Management",null,"Continue");
    }
}
