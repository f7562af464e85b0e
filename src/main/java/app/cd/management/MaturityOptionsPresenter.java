/*
 * Drives a CD maturity-options editing screen. It loads the selected account's linked CdAccount
 * and its saved instructions into a working AccountTermDetails (formData), shows each choice on
 * the view, and submits the result. refreshFromAccount is the entry point: it fills cdAccount,
 * pendingFrequency and isCdAccount, then loadFormFields passes the data to the instruction, term,
 * payout and transfer helpers, which write formData and toggle view widgets. User picks arrive
 * through the public apply* methods, which reuse the same helpers so formData and the view stay in
 * step. The amountEntered and termSelected flags feed refreshConfirmation. submitOrContinue either
 * hands formData to the view when pending or saves it through RenewalPresenter, whose callbacks
 * are ignored once release has set destroyed.
 */
package app.cd.management;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.CdRateTableBuilder;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import accounts.model.Address2;
import app.account.support.StringUtils;
import app.accounts.RenewalListener;
import app.accounts.RenewalPresenter;
import app.account3.AccountTermDetails;
import app.account3.AlertMessage;
import app.account3.DisbursementOptions;
import app.bank.data.CdAccount;
import app.bank.data.ServiceError;
import app.format.DateUtils2;
import app.products.ProductCache;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import account.details.AccountDetailsInteractor;
import app.base.BasePresenter;
import terms.TermOption;

import java.util.ArrayList;
import java.util.Date;

public class MaturityOptionsPresenter implements BasePresenter, RenewalListener {

    /**
     * The selected account, taken from cdDataSource by refreshFromAccount. Its linked account is
     * cast to CdAccount, withdrawals are validated against its balance, and it is the account
     * passed to saveRenewal.
     */
    private Account2 cdAccount;

    /**
     * Working copy of the maturity instructions; every helper writes into it and submitOrContinue
     * sends it. It is created on the first refreshFromAccount and reused by later refreshes, so
     * unsaved edits survive a reload.
     */
    private AccountTermDetails formData;
    private final Resources resources;

    private final ManageCdsManager cdDataSource;
    private final CdDisplayHelper maturityRepository;

    /**
     * The CD's account address, refreshed by refreshFromAccount; it is formatted for the check
     * method's title and label.
     */
    private Address2 pendingFrequency;
    private final RenewalPresenter submitter;
    /**
     * Set from CdAccount.isInGracePeriod. It selects the transfer-option list and labels, hides
     * the delivery row, skips the loyalty warning and marks the form as pending (Continue rather
     * than Submit Changes).
     */
    private boolean isCdAccount;
    private final AccountsManager accountIds;
    /**
     * True only when formData was just built from the server instructions. applyFormState then
     * infers check or online transfer from the saved account id, while a reused or cleared form
     * has its transfer selection emptied instead.
     */
    private boolean formCreated;
    private final CdWithdrawalFormView view;
    /**
     * Together with termSelected, this decides in refreshConfirmation whether the confirmation
     * flag and bank-phone message are shown.
     */
    private boolean amountEntered;

    private boolean termSelected;

    /**
     * Set by release and cleared by refreshFromAccount. The three RenewalListener callbacks do
     * nothing while it is true, so a save that finishes after release leaves the view alone.
     */
    private boolean destroyed;

    /**
     * The RenewalPresenter is built here from the same CdDisplayHelper and interactor, and the
     * screen's analytics state is recorded once per presenter.
     */
    public MaturityOptionsPresenter(CdWithdrawalFormView view, Resources resources, AccountsManager accountIds, ManageCdsManager cdDataSource, CdDisplayHelper maturityRepository, AccountDetailsInteractor interactor) {
        this.view = view;
        this.resources = resources;
        this.accountIds = accountIds;
        this.cdDataSource = cdDataSource;
        this.maturityRepository = maturityRepository;
        this.submitter = new RenewalPresenter(maturityRepository, interactor);
        AnalyticsTracker.getInstance().trackState("Edit Maturity Options", "CD Management", "");
    }

    private void hideProgress() {
        view.setLoading(false);
    }

    /**
     * Falls back to the one eligible account when no transfer account matched. A null result
     * leaves formData and the view untouched; a non-null one stores its account identifier, not
     * getAccountId, as the transfer account.
     */
    private void loadSelectedAccount() {
        Account2 account = maturityRepository.getSingleEligibleAccount(accountIds.getStandardAccounts(), accountIds.getStockAccounts());
        if (account != null) {
            formData.setTransferAccountId(account.getAccountIdentifier());
            view.setAccountText(account.getDisplayName());
            view.setProgressVisible(false);
        }
    }

    private void showDisbursementEditor() {
        view.setMaskVisible(true);
    }



    /**
     * Applies a disbursement method for the transfer leg. "Check" shows the CD address and resets
     * the transfer account to "-1"; "OnlineTransfer" looks up the account already held in
     * formData. Any other non-empty value only sets the footer and reference. An empty value
     * clears both fields and turns amount entry off.
     */
    private void applySelection(String reference) {
        if (!StringUtils.isEmpty(reference)) {
            view.setFooterText(maturityRepository.getDisbursementLabel(reference));
            formData.setTransferReference(reference);
            switch (reference) {
                case "Check":
                    applyFrequencyChange(pendingFrequency);
                    break;
                case "OnlineTransfer":
                    applyAccountById(formData.getTransferAccountId());
                    break;
            }
        } else {
            hideProgress();
            clearAmountFlag();
            formData.setTransferReference("");
            formData.setTransferAccountId("-1");
        }
    }

    /**
     * termSelected must be set before refreshConfirmation runs, so the confirmation message
     * reflects the active transfer section.
     */
    private void showTermSelected() {
        view.setDetailsVisible(true);
        view.setRetryVisible(true);
        termSelected = true;
        refreshConfirmation();
    }

    /**
     * Restores the transfer leg from saved instructions, and a null savedState changes nothing. A
     * saved reference wins and is reapplied with its account id. Without one, a freshly created
     * form maps account id "-1" to Check and any other id to OnlineTransfer, while a reused form
     * clears the selection.
     */
    private void applyFormState(AccountTermDetails savedState) {
        if (savedState != null) {
            if (!StringUtils.isEmpty(savedState.getTransferReference())) {
                formData.setTransferAccountId(savedState.getTransferAccountId());
                applySelection(savedState.getTransferReference());
            } else {
                if (formCreated){
                    if (savedState.getTransferAccountId().equals("-1")){
                        applySelection("Check");
                    } else {
                        formData.setTransferAccountId(savedState.getTransferAccountId());
                        applySelection("OnlineTransfer");
                    }
                } else {
                    applySelection("");
                }
            }
        }
    }

    /**
     * Used for the check method. It titles the section with the formatted address, turns amount
     * entry off and writes "-1", the same value applyFormState later reads back as Check.
     */
    private void applyFrequencyChange(Address2 address) {
        showProgress();
        String addressText = maturityRepository.formatAddress(address);
        view.setTitle(addressText);
        clearAmountFlag();
        formData.setTransferAccountId("-1");
    }

    private void showFrequencyPicker() {
        view.setCheckVisible(true);
    }

    /**
     * The delivery row is shown only when the argument is false; callers pass isCdAccount, so it
     * stays hidden during the grace period.
     */
    private void updateTermOptions(boolean addAnother) {
        view.setLinkVisible(true);
        view.setDeliveryVisible(!addAnother);
    }

    /**
     * Shows the flag when an amount is being entered or a payout transfer is selected, filling the
     * bank phone into the cd_confirmation_info template. With neither, the flag is hidden and the
     * date text keeps its old value.
     */
    private void refreshConfirmation() {
        if (amountEntered || termSelected) {
            view.setFlagVisible(true);
            String msg = String.format(resources.getString(R.string.cd_confirmation_info), EnvironmentSettings.getBankPhone());
            view.setDateText(msg);
        } else {
            view.setFlagVisible(false);
        }
    }

    /**
     * A null or empty warning hides the row; any other text is shown in it.
     */
    private void updateDepositAccount(String warning) {
        if (StringUtils.isEmpty(warning)) {
            view.setWarningVisible(false);
        } else {
            view.setWarningVisible(true);
            view.setPayoutText(warning);
        }
    }


    private void showAmountEntry() {
        view.setEditable(true);
        amountEntered = true;
        refreshConfirmation();
    }

    /**
     * Clears the stored amount each time the amount prompt is shown for an instruction, so a value
     * typed for a different instruction is not carried over.
     */
    private void showAmountPrompt() {
        view.setInfoVisible(true);
        formData.setTransferAmountValue("");
    }

    /**
     * Takes the first option the helper finds among the interest rates for the given term and
     * frequency, and applies its title as the payout method. Callers pass a product term as the
     * first argument.
     */
    private void applyDisbursementAmount(String maturityDate, String frequency) {
        AlertMessage selected =  maturityRepository.getFirstOption(cdDataSource.getInterestRates(), maturityDate, frequency);
        applyTermOption(selected);
    }

    private void showMaturityDate() {
        view.setSaveEnabled(true);
    }


    /*
     * Validation
     */
    private void validateAmount(Account2 selected, String amount) {
        // Any earlier message is cleared first, so a valid amount removes it. A null account, an
        // empty amount or an empty balance leaves no message. Example: balance "500.00" and amount
        // "-600" give 600 > 500, so a WithdrawPartialBalance form shows cd_amount_validation_2. An
        // equal amount passes because the test is strictly greater.
        view.setCounterText(null);
        if (selected != null && !StringUtils.isEmpty(amount)) {
            String balance = selected.getAvailableBalanceText();
            if (balance != null && !balance.isEmpty()) {
                double availableBalance = CurrencyFormatter.parseDouble(balance);
                // A withdrawal's amount is held negative (applyAmountInput): its size is what the balance must cover.
                double amountDouble = Math.abs(CurrencyFormatter.parseDouble(amount));
                if (amountDouble > availableBalance) {
                    // Only the two amount instructions have messages; any other instruction leaves
                    // the counter text empty even when the amount exceeds the balance.
                    String instruction = formData.getNextTermInstruction();
                    switch (instruction) {
                        case "AddFundsToBalance":
                            view.setCounterText(resources.getString(R.string.cd_amount_validation_1));
                            break;
                        case "WithdrawPartialBalance":
                            view.setCounterText(resources.getString(R.string.cd_amount_validation_2));
                            break;
                    }
                }
            }
        }
    }

    private void showProgress() {
        view.setLoading(true);
    }

    /**
     * Chooses the term to show in three steps. First comes the term already named in the
     * instructions, when its description is non-empty. Next comes the account's default renewal
     * product, looked up in the product cache. Last comes the CD's current product. A null account
     * does nothing, and the available-from text is refreshed after the term is applied.
     */
    private void applyAccountTerm(CdAccount account, AccountTermDetails instructions) {
        if (account != null) {
            TermOption selected = new TermOption();
            if (instructions != null) {
                // attempt to load selected option
                if (!StringUtils.isEmpty(instructions.getNextTermProductTermDescription())) {
                    selected.setProductId(instructions.getNextTermProductId());
                    selected.setProductTerm(instructions.getNextTermProductTerm());
                    selected.setProductTermDescription(instructions.getNextTermProductTermDescription());
                } else {
                    // attempt to load maturity details
                    AccountTermDetails details = account.getCdInstructionDetails();
                    if (details != null && !StringUtils.isEmpty(details.getDefaultRenewalProductId())) {
                        selected = maturityRepository.getAccountSummary(ProductCache.INSTANCE.getProducts(), details.getDefaultRenewalProductId());
                    }
                }
            }
            // A null lookup result is replaced by an empty option, so the check below fills it
            // from the account's current product.
            if (selected == null) {
                // selected option could not be loaded
                selected = new TermOption();
            }
            // This also replaces a saved term whose product id is empty but whose description is
            // not.
            if (StringUtils.isEmpty(selected.getProductId())) {
                selected.setProductId(account.getProductId());
                selected.setProductTerm(account.getProductTerm());
                selected.setProductTermDescription(account.getProductTermDescription());
            }
            applyTermDetails(selected);
            updateAvailableText(account);
        }
    }

    /**
     * Empties the transfer amount, reference and account ("-1") and clears formCreated. The reload
     * in applySelectedOption then treats formData as a reused form, and applyFormState clears the
     * transfer selection instead of inferring one. Does nothing before formData exists.
     */
    private void clearPendingFormFields() {
        if (formData != null) {
            formData.setTransferAmountValue("");
            formData.setTransferReference("");
            formData.setTransferAccountId("-1");
            formCreated = false;
        }
    }

    /**
     * Writes the chosen account into the payout options: its id only when non-empty, plus
     * TransferToExternal or TransferToInternal according to isExternalAccount. It reads formData's
     * next-term interest options, which applyPayoutChoice creates and resetTransferFields sets to
     * null, so those options must exist when this is called.
     */
    private void applyTransferTarget(Account2 account) {
        if (account != null) {
            if (!StringUtils.isEmpty(account.getAccountId())) {
                formData.getNextTermInterestOptions().setDisbursementAccountId(account.getAccountId());
            }
            view.setAmountText(account.getDisplayName());
            if (account.isExternalAccount()) {
                formData.getNextTermInterestOptions().setDisbursementOption("TransferToExternal");
            } else {
                formData.getNextTermInterestOptions().setDisbursementOption("TransferToInternal");
            }
        }
    }

    /*
     * empty selected term data
     */
    private void resetTermEdits() {
        // Hiding the mask pairs with showDisbursementEditor, which shows it for every instruction
        // except CloseAtMaturity.
        view.setMaskVisible(false);
        if (formData != null) {
            formData.setNextTermProductId("");
            formData.setNextTermProductTerm("");
            formData.setNextTermProductTermDescription("");
        }
    }

    /**
     * In loadFormFields, applyAccountTerm runs before this, so formData's next product term is
     * already set for the default lookup below.
     */
    private void applyPayoutChoice(AccountTermDetails instructions) {
        if (instructions == null) {
            return;
        }
        // attempt to load preferred payout option
        DisbursementOptions options = instructions.getNextTermInterestOptions();
        if (options == null) {
            // attempt to load saved payout option
            options = instructions.getCurrentTermInterestOptions();
        }
        // The options are replaced with a new object, and only the account id, posting frequency
        // and disbursement option are copied in, so formData does not hold the instructions' own
        // DisbursementOptions object.
        formData.setNextTermInterestOptions(new DisbursementOptions());
        if (options != null) {
            formData.getNextTermInterestOptions().setDisbursementAccountId(options.getDisbursementAccountId());
            applyPayoutPeriod(options.getPostingFrequency());
            applyTermSelection(options.getDisbursementOption());
        } else {
            // With no saved payout, the default is looked up from the interest rates for the
            // chosen product term.
            applyDisbursementSelection(formData.getNextTermProductTerm());
        }
    }

    /*
     * empty selected term details
     */
    private void clearTermSelection(){
        // Writing "-1" as the disbursement account needs formData's interest options to be
        // non-null at this point.
        view.setDetailsVisible(false);
        view.setRetryVisible(false);
        termSelected = false;
        formData.getNextTermInterestOptions().setDisbursementAccountId("-1");
        refreshConfirmation();
    }

    private void showFrequencyLabel(Address2 address) {
        view.setLabelText(maturityRepository.formatAddress(address));
    }

    private void hideFrequencyHint() {
        view.setCheckVisible(false);
    }

    /*
     * Apply selected payout method
     */
    private void applyTermSelection(String transferOption) {
        // An empty option clears the label, the check fields and the transfer section but keeps
        // the stored disbursement option. A non-empty one is stored and labelled, and then its
        // fields are shown.
        if (StringUtils.isEmpty(transferOption)) {
            view.setPhoneText("");
            hideFrequencyHint();
            clearTermSelection();
        } else {
            formData.getNextTermInterestOptions().setDisbursementOption(transferOption);
            view.setPhoneText(maturityRepository.getDisbursementLabel(transferOption));
            applyPayoutOption(transferOption);
        }
    }

    /**
     * Sets the payout options to null rather than emptying them. Unlike clearTermSelection, it
     * clears termSelected without refreshing the confirmation flag.
     */
    private void resetTransferFields() {
        termSelected = false;
        view.setLinkVisible(false);
        if (formData != null) {
            formData.setNextTermInterestOptions(null);
        }
        view.setDeliveryVisible(false);
    }

    /**
     * During the grace period the last maturity date is used, otherwise the current maturity date.
     * Both go through formatDateOffset with the same offset of 10, after the cd_available_on text.
     */
    private void updateAvailableText(CdAccount account) {
        if (account != null) {
            if (account.isInGracePeriod()) {
                String text = resources.getString(R.string.cd_available_on) + " " + maturityRepository.formatDateOffset(account.getLastCdMaturityDate(), 10);
                view.setStatusText(text);
            } else {
                String text = resources.getString(R.string.cd_available_on) + " " + maturityRepository.formatDateOffset(account.getCdMaturityDate(), 10);
                view.setStatusText(text);
            }
        }
    }

    /*
     * Apply highlighted term details
     */
    private void applyTermDetails(TermOption selected) {
        // Copies the term into formData before touching the view, so later lookups by product
        // term, such as applyDisbursementSelection, see it. Promotional terms enable submit and
        // show their term length in the promotional message; other terms disable it.
        if (selected != null) {
            formData.setNextTermProductId(selected.getProductId());
            formData.setNextTermProductTerm(selected.getProductTerm());
            formData.setNextTermProductTermDescription(selected.getProductTermDescription());
            if (StringUtils.isEmpty(selected.getProductTermDescription())) {
                view.setHintText("");
            } else {
                view.setHintText(selected.getProductTermDescription());
            }
            if (selected.isPromotional()){
                view.setSubmitEnabled(true);
                // The month string comes from the com.dralevan.zelle resources, while the year string
                // comes from the app's own R.
                String format = new CdRateTableBuilder().formatTermFromString(selected.getTermLength(), resources.getString(com.dralevan.zelle.R.string.month), resources.getString(R.string.year));
                String message = String.format(resources.getString(R.string.cd_term_info_promotional), format);
                view.setDateLabel(message);
            } else {
                view.setSubmitEnabled(false);
            }
        }
    }

    /**
     * Counterpart of showAmountEntry; both refresh the confirmation because amountEntered has
     * changed.
     */
    private void clearAmountFlag() {
        view.setEditable(false);
        amountEntered = false;
        refreshConfirmation();
    }

    /**
     * Used for CloseAtMaturity and instructions without an amount; the stored amount is cleared so
     * formData keeps none for them.
     */
    private void hideAmountEntry() {
        view.setInfoVisible(false);
        formData.setTransferAmountValue("");
    }

    /**
     * Shows the transfer account and turns amount entry on. The progress row is shown when
     * getSingleEligibleAccount finds no account and hidden when it finds one. A null account falls
     * back to that single account through loadSelectedAccount.
     */
    private void applyMatchedAccount(Account2 account) {
        hideProgress();
        showAmountEntry();
        if (account != null) {
            view.setAccountText(account.getDisplayName());
            if (!StringUtils.isEmpty(account.getAccountId())) {
                formData.setTransferAccountId(account.getAccountId());
            }
            if (maturityRepository.getSingleEligibleAccount(accountIds.getStandardAccounts(), accountIds.getStockAccounts()) == null) {
                view.setProgressVisible(true);
            } else {
                view.setProgressVisible(false);
            }
        } else {
            loadSelectedAccount();
        }
    }

    private void hideDateHint(){
        view.setSaveEnabled(false);
        formData.setTransferReference("");
    }

    private void applyAccountById(String accountId) {
        // A null match is passed on, and applyMatchedAccount then falls back to the single
        // eligible account.
        Account2 match = maturityRepository.findAccountById(accountIds.getAllAccounts(), accountId);
        applyMatchedAccount(match);
    }

    /*
     * Show the fields for the selected payout option
     */
    void applyPayoutOption(String transferOption) {
        // Check and transfer types are tested separately. For a transfer type, a single eligible
        // account is used with the switch off; otherwise the saved disbursement account is looked
        // up and the switch is turned on. A non-transfer type clears the transfer section and its
        // account.
        if (!StringUtils.isEmpty(transferOption)) {
            if (maturityRepository.isCheckType(transferOption)) {
                showFrequencyPicker();
                showFrequencyLabel(pendingFrequency);
            } else {
                hideFrequencyHint();
            }
            if (maturityRepository.isTransferType(transferOption)){
                showTermSelected();
                Account2 account = maturityRepository.getSingleEligibleAccount(accountIds.getStandardAccounts(), accountIds.getStockAccounts());
                if (account != null){
                    applyTransferTarget(account);
                    view.setSwitchOn(false);
                } else {
                    String disbursementId = formData.getNextTermInterestOptions().getDisbursementAccountId();
                    Account2 pendingAccount = maturityRepository.findAccountById(accountIds.getAllAccounts(), disbursementId);
                    applyTransferTarget(pendingAccount);
                    view.setSwitchOn(true);
                }
            } else {
                clearTermSelection();
            }
        }
    }

    /*
     * Apply maturity instruction type
     */
    void applyOperationType(String instructionCode) {
        // An empty code clears term edits and the payout options. AddFundsToBalance turns amount
        // entry on and empties the transfer reference. WithdrawPartialBalance shows the amount
        // prompt but leaves it non-editable until applyMatchedAccount turns entry on for a chosen
        // account. CloseAtMaturity hides amount entry and clears the term and payout data, and any
        // other code hides amount entry.
        if (StringUtils.isEmpty(instructionCode)) {
            // clear fields
            resetTermEdits();
            resetTransferFields();
        } else {
            switch (instructionCode) {
                case "AddFundsToBalance":
                    showAmountPrompt();
                    showAmountEntry();
                    hideDateHint();
                    hideProgress();
                    showDisbursementEditor();
                    updateTermOptions(isCdAccount);
                    break;
                case "WithdrawPartialBalance":
                    showAmountPrompt();
                    showMaturityDate();
                    hideProgress();
                    clearAmountFlag();
                    showDisbursementEditor();
                    updateTermOptions(isCdAccount);
                    break;
                case "CloseAtMaturity":
                    hideAmountEntry();
                    showMaturityDate();
                    hideProgress();
                    resetTransferFields();
                    clearAmountFlag();
                    resetTermEdits();
                    break;
                default:
                    hideAmountEntry();
                    hideDateHint();
                    hideProgress();
                    clearAmountFlag();
                    showDisbursementEditor();
                    updateTermOptions(isCdAccount);
                    break;
            }
        }
    }

    void showDepositAccountName(String accountName) {
        // Callers pass the saved transfer amount here; a null or empty value writes an empty
        // string.
        if (!StringUtils.isEmpty(accountName)) {
            view.setInterestText(accountName);
        } else {
            view.setInterestText("");
        }
    }

    void applyFormOption(String instructionCode) {
        // The instruction is stored in formData before applyOperationType runs, because validation
        // and amount input read it back from there. An empty code only blanks the label and keeps
        // formData's instruction.
        if (StringUtils.isEmpty(instructionCode)) {
            // clear maturity type
            view.setEmailText("");
        } else {
            formData.setNextTermInstruction(instructionCode);
            view.setEmailText(maturityRepository.getTransferOptionLabel(instructionCode, isCdAccount));
            applyOperationType(instructionCode);
        }
    }

    void loadFormFields(CdAccount account, AccountTermDetails instructions) {
        // The instruction is applied first so its widgets are laid out, then each code restores
        // what it uses. AddFundsToBalance restores the amount, source account, term and payout.
        // WithdrawPartialBalance restores the amount, transfer method, term and payout.
        // CloseAtMaturity restores only the transfer method, and any other code restores the term
        // and payout.
        if (instructions != null) {
            applyAccountSelection(isCdAccount, account);
            String code = instructions.getNextTermInstruction();
            applyFormOption(code);
            // Pending follows isCdAccount, so grace-period forms go through the Continue path in
            // submitOrContinue.
            setSubmitLabel(isCdAccount);
            if (!StringUtils.isEmpty(code)) {
                switch (code) {
                    case "AddFundsToBalance":
                        showDepositAccountName(instructions.getTransferAmount());
                        view.setBalanceText(resources.getString(R.string.cd_add_funds_from));
                        // For adding funds, the source account comes straight from the saved
                        // account id instead of going through applyFormState.
                        applyAccountById(instructions.getTransferAccountId());
                        applyAccountTerm(account, instructions);
                        applyPayoutChoice(instructions);
                        break;
                    case "WithdrawPartialBalance":
                        showDepositAccountName(instructions.getTransferAmount());
                        applyFormState(instructions);
                        view.setBalanceText(resources.getString(R.string.cd_transfer_to));
                        applyAccountTerm(account, instructions);
                        applyPayoutChoice(instructions);
                        break;
                    case "CloseAtMaturity":
                        applyFormState(instructions);
                        view.setBalanceText(resources.getString(R.string.cd_transfer_to));
                        break;
                    default:
                        applyAccountTerm(account, instructions);
                        applyPayoutChoice(instructions);
                        break;
                }
            }
        }
        // Runs even when instructions are null. The last maturity date is preferred when present
        // and is shown with the grace period duration.
        if (account != null && isCdAccount){
            String saveDate;
            if (account.getLastCdMaturityDate() != null){
                saveDate = account.getLastCdMaturityDate();
            } else {
                saveDate = account.getCdMaturityDate();
            }
            view.setButtonEnabled(true);
            view.showFieldError(maturityRepository.formatTimestamp(saveDate), account.getGracePeriodDuration());
        }
    }


    /*
     * Look up selected payout
     */
    void applyDisbursementSelection(String transferOption) {
        // Callers pass a product term. The option marked by isDismissed supplies the posting
        // frequency, and the first option for that term and frequency then supplies the payout
        // method. Nothing changes when no option is marked.
        AlertMessage selection = findSelectedOption(transferOption);
        if (selection != null) {
            applyOptionSelection(selection);
            applyDisbursementAmount(transferOption, selection.getTitle());
        }
    }

    /*
     * Initialization
     */

    public void refreshFromAccount() {
        // Re-arms the callbacks that release disabled. On the first call formData is null, so a
        // new one is created (formCreated true) and filled from the server instructions. Later
        // calls replay the existing formData (formCreated false), keeping unsaved edits. An
        // account whose linked account is not a CdAccount leaves the form untouched, though
        // cdAccount is still replaced.
        destroyed = false;
        Account2 account = cdDataSource.getSelectedAccount();
        cdAccount = account;
        if (account != null && account.getLinkedAccount() instanceof CdAccount) {
            CdAccount details = (CdAccount) cdAccount.getLinkedAccount();
            if (details != null) {
                pendingFrequency = details.getAccountAddress();
                isCdAccount = details.isInGracePeriod();
                if (formData != null) {
                    formCreated = false;
                    loadFormFields(details, formData);
                } else {
                    formCreated = true;
                    formData = new AccountTermDetails();
                    loadFormFields(details, details.getCdInstructionDetails());
                }
            }
        }
    }

    /*
     * Validation
     */
    void validateAddFunds(String accountId, String amount) {
        // The amount is checked against the source account's balance, found among all accounts by
        // id.
        Account2 selected = maturityRepository.findAccountById(accountIds.getAllAccounts(), accountId);
        validateAmount(selected, amount);
    }

    /*
     * Search for selected payout
     */
    AlertMessage findSelectedOption(String transferOption) {
        // Keeps the last option whose isDismissed is true: with A (false), B (true) and C (true),
        // it returns C. A null or empty list, or a list with no marked option, returns null.
        AlertMessage selection = null;
        ArrayList<AlertMessage> optionList = maturityRepository.getOptionsOrDefault(cdDataSource.getInterestRates(), transferOption);
        if (optionList != null && optionList.size() > 0) {
            for (AlertMessage option : optionList) {
                if (option.isDismissed()) {
                    selection = option;
                }
            }
        }
        return selection;
    }

    /*
     * Handle deposit warning
     */
    void applyAccountSelection(boolean isCdAccount, CdAccount cdAccount) {
        // The parameter shadows the field, and callers pass the field. In the grace period the
        // warning is hidden. Otherwise the loyalty reward message for the maturity date is shown,
        // or hidden when empty. A null account outside the grace period leaves the warning as it
        // was.
        if (isCdAccount) {
            updateDepositAccount(null);
        } else {
            if (cdAccount != null) {
                String warning = maturityRepository.getLoyaltyRewardMessage(cdAccount.getCdMaturityDate());
                updateDepositAccount(warning);
            }
        }
    }

    public void showMaturityDatePicker() {
        // During the grace period, products are collected with a null date. Otherwise the maturity
        // date, parsed with the yyyy-MM-dd'T'HH:mm:ss pattern, is passed. The analytics state is
        // recorded whenever the linked account is a CdAccount.
        Account2 account = cdAccount;
        if (account != null && account.getLinkedAccount() instanceof CdAccount) {
            CdAccount details = (CdAccount) cdAccount.getLinkedAccount();
            if (details != null) {
                if (details.isInGracePeriod()) {
                    view.showPayments(maturityRepository.collectAccounts(ProductCache.INSTANCE.getProducts(), null));
                } else {
                    Date maturityDate = DateUtils2.parseDate(details.getCdMaturityDate(), "yyyy-MM-dd'T'HH:mm:ss");
                    view.showPayments(maturityRepository.collectAccounts(ProductCache.INSTANCE.getProducts(), maturityDate));
                }
            }
            AnalyticsTracker.getInstance().trackState("Select Term", "CD Management", "Edit Maturity Options");
        }
    }


    public void applyTransferAccount(Account2 selected) {
        applyTransferTarget(selected);
    }

    public void showAccountSelector() {
        view.showAccountChoices(accountIds.getStandardAccounts(), accountIds.getStockAccounts());
        AnalyticsTracker.getInstance().trackState("Select Account", "CD Management", "Edit Maturity Options");
    }

    public Date addDays(Date date, int days) {
        return DateUtils2.plusDays(date, days);
    }

    /*
     * Apply selected term
     */
    public void applyTermOption(AlertMessage selected) {
        if (selected != null) {
            applyTermSelection(selected.getTitle());
        }
    }

    public String formatShortDate(Date date) {
        return DateUtils2.formatDate(date, "MMM dd");
    }

    public void showDisbursementPicker() {
        // Reads formData's next-term interest options, so applyPayoutChoice must have created them
        // first.
        view.showDisbursementChoices(maturityRepository.getDisbursementOptions(cdDataSource.getInterestRates(), formData.getNextTermProductTerm(), formData.getNextTermInterestOptions().getPostingFrequency()));
        AnalyticsTracker.getInstance().trackState("Select Disbursement", "CD Management", "Edit Maturity Options");
    }

    public void applyOptionSelection(AlertMessage selected) {
        // Handles a posting-frequency pick. It stores the frequency, then re-derives the payout
        // method as the first option for the current product term and that frequency.
        if (selected != null) {
            applyPayoutPeriod(selected.getTitle());
            applyDisbursementAmount(formData.getNextTermProductTerm(), selected.getTitle());
        }
    }

    public void showPostingFrequencyPicker() {
        ArrayList<AlertMessage> items = maturityRepository.getOptionsOrDefault(cdDataSource.getInterestRates(), formData.getNextTermProductTerm());
        view.showDisbursementOptions(items);
        AnalyticsTracker.getInstance().trackState("Select Posting Frequency", "CD Management", "Edit Maturity Options");
    }

    @Override
    public void onError(ServiceError message) {
        // Codes are upper-cased before matching, so "usb_bus_125" maps like "USB_BUS_125". Known
        // codes are replaced by local messages, and two of them share the bank-phone message. Any
        // other error is shown as received.
        if (!destroyed) {
            view.hideLoading();
            switch (message.getCode().toUpperCase()) {
                case "USB_BUS_125":
                    message = new ServiceError("", resources.getString(R.string.cd_error_usb_bus_125), resources.getString(R.string.cd_amount_exceeds_limit));
                    break;
                case "USB_BUS_600":
                case "USB_COM_503":
                    String msg = String.format(resources.getString(R.string.cd_error_usb_bus_600), EnvironmentSettings.getBankPhone());
                    message = new ServiceError("", msg, true);
                    break;
                case "USB_BUS_603":
                    message = new ServiceError("", resources.getString(R.string.cd_error_usb_bus_603));
                    break;
                case "USB_BUS_605":
                    message = new ServiceError("", resources.getString(R.string.cd_error_usb_bus_605));
                    break;
            }
            view.showError(message);
        }
    }

    public void applyTermSelected(TermOption option) {
        // The term is stored first, then the posting frequency and payout defaults are looked up
        // for its product term.
        if (option != null) {
            applyTermDetails(option);
            applyDisbursementSelection(option.getProductTerm());
        }
    }


    public void applyAccountUpdate(Account2 account) {
        // Only AddFundsToBalance re-validates here, because the chosen account is the funding
        // source whose balance must cover the amount. Withdrawals are checked against the CD
        // itself in applyAmountInput.
        if (account != null) {
            applyMatchedAccount(account);
            if (formData.getNextTermInstruction().equalsIgnoreCase("AddFundsToBalance")) {
                validateAmount(account, formData.getTransferAmount());
            }
        }
    }

    public void showAccountPicker() {
        view.showAccountLists(accountIds.getStandardAccounts(), accountIds.getStockAccounts());
        AnalyticsTracker.getInstance().trackState("Select Account", "CD Management", "Edit Maturity Options");
    }

    public void applyOptionChoice(AlertMessage option) {
        // Receives one of the two options built by showDisbursementChoices; its title, "Check" or
        // "OnlineTransfer", becomes the transfer reference.
        applySelection(option.getTitle());
    }

    public void showDisbursementChoices() {
        ArrayList<AlertMessage> options = new ArrayList<>();
        options.add(new AlertMessage("Check", maturityRepository.getDisbursementLabel("Check")));
        options.add(new AlertMessage("OnlineTransfer", maturityRepository.getDisbursementLabel("OnlineTransfer")));
        view.showChecks(options);
        AnalyticsTracker.getInstance().trackState("Select Disbursement", "CD Management", "Edit Maturity Options");
    }

    public void applyAmountInput(String amount) {
        // Strips minus signs, dollar signs and commas, then stores withdrawals as negative:
        // "$1,250.00" becomes "1250.00", or "-1250.00" for WithdrawPartialBalance. An added-funds
        // amount is checked against the source account in transferAccountId, and a withdrawal
        // against the CD's own balance.
        if (!StringUtils.isEmpty(amount)) {
            String transferAmount = amount.replaceAll("[-$,]", "");
            if (formData.getNextTermInstruction().equalsIgnoreCase("WithdrawPartialBalance")) {
                transferAmount = "-" + transferAmount;
            }
            formData.setTransferAmountValue(transferAmount);
            String instruction = formData.getNextTermInstruction();
            switch (instruction) {
                case "AddFundsToBalance":
                    validateAddFunds(formData.getTransferAccountId(), formData.getTransferAmount());
                    break;
                case "WithdrawPartialBalance":
                    validateAmount(cdAccount, formData.getTransferAmount());
                    break;
            }
        }
    }

    public void trackAmountSelected(boolean hasFocus) {
        if (hasFocus) {
            AnalyticsTracker.getInstance().trackState("Select Amount", "CD Management", "Edit Maturity Options");
        }
    }

    @Override
    public void onGenericError() {
        if (!destroyed) {
            view.hideLoading();
            ServiceError error = ServiceError.apologyError();
            view.showError(error);
        }
    }

    public String formatLongDate(Date date) {
        return DateUtils2.formatDate(date, "MMMM dd");
    }

    public void showMaturityOptions() {
        view.showOptionChoices(maturityRepository.getTransferOptions(isCdAccount));
        AnalyticsTracker.getInstance().trackState("Select Maturity Options", "CD Management", "Edit Maturity Options");
    }

    public void applySelectedOption(AlertMessage selection) {
        // The new instruction is stored and laid out and the transfer fields are emptied. The form
        // is then replayed from formData, so the term, payout and transfer sections match the new
        // instruction.
        if (selection != null) {
            applyFormOption(selection.getTitle());
            clearPendingFormFields();
            if (cdAccount != null){
                loadFormFields((CdAccount) cdAccount.getLinkedAccount(), formData);
            }
        }
    }

    @Override
    public void onRenewalSaved(Account2 account) {
        // The saved account replaces the selected one in cdDataSource, so a later
        // refreshFromAccount reads the updated data.
        if (!destroyed) {
            view.hideLoading();
            cdDataSource.setSelectedAccount(account);
            view.showDetailsPanel();
        }
    }

    public void submitOrContinue() {
        // Pending is the grace-period flag stored by setSubmitLabel. A pending form is handed to
        // the view's CD screen instead of being saved. Any other form is saved through
        // RenewalPresenter, with this presenter receiving onRenewalSaved, onError or
        // onGenericError.
        if (formData.isPending()){
            view.showCdAccount(formData);
            AnalyticsTracker.getInstance().trackActionOnPage("Edit Maturity Options", "CD Management", null, "Continue");
        } else {
            view.setProgressVisible(true);
            submitter.saveRenewal(this, cdAccount, formData);
            AnalyticsTracker.getInstance().trackActionOnPage("Edit Maturity Options", "CD Management", null, "Submit Changes");
        }
    }


    /*
     * Set submit button label
     */
    void setSubmitLabel(boolean isPending) {
        // The flag is stored on formData as well as choosing the button text, because
        // submitOrContinue reads it back from formData.
        if (formData != null){
            formData.setPending(isPending);
        }
        if (isPending){
            view.setAddressText(resources.getString(R.string.cd_continue));
        } else {
            view.setAddressText(resources.getString(R.string.cd_submit_changes));
        }
    }

    @Override
    public void release() {
        // Cancels any save in flight and sets destroyed so callbacks that still arrive are
        // ignored; refreshFromAccount clears the flag again.
        submitter.cancel();
        destroyed = true;
    }

    /*
     * Apply selected posting period
     */
    void applyPayoutPeriod(String selection) {
        // An empty selection only blanks the note text; formData's posting frequency keeps its
        // previous value.
        if (StringUtils.isEmpty(selection)) {
            view.setNoteText("");
        } else {
            formData.getNextTermInterestOptions().setPostingFrequency(selection);
            view.setNoteText(maturityRepository.getFrequencyLabel(selection));
        }
    }

    public void clearMessages() {
        view.clearErrors();
    }

}
