/*
 * Runs the transfer-funds flow. It picks a starting mode from the launch intent or a request saved
 * in the session, then loads accounts, transfer speeds, withdrawal dates and submit results
 * through TransferActivityViewModel LiveData. It swaps screens in R.id.container through
 * NavigationHelper. Child screens report back through the listener interfaces this class
 * implements; most callbacks pop the back stack and then pass the change into the TransferFragment
 * form on top. The TransferRequest held by the view model is shared state that most steps read and
 * write. Flags such as submitting, refreshPending, dateEditMode and endDateSelectionPending tell
 * the asynchronous speed callback what to do with each result.
 */
package com.dralevan.MobileBanking.transfers.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import form.TransferFormListener;
import app.transfers.viewmodel.TransferFragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed;
import com.dralevan.MobileBanking.transfers.model.TransferAccounts;
import com.dralevan.MobileBanking.transfers.model.TransferRequest;
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate;
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse;
import com.dralevan.calendar.CalendarFragment;
import com.dralevan.cms.network.model.Holiday;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.design.ui.base.BaseActivity2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import calendar.ActivityCalendarCallback;

import app.intent.IntentFactory2;

import app.transfer.outage.TransferFundsFragment;
import app.transfer.outage.TransferOutageFragment;

import app.format.DateUtils2;

import app.banking.ui.ConsentDialog;
import app.banking.ui.HelpFragment;

import app.transfer.mapper.TransferMapper;
import app.transfer.mapper.TransferFormatter;

import banking.payment.action.PaymentAction;

import billpay.BillPayService;

import app.di3.AppComponentImpl;

import app.di8.AppComponent;

import app.transfers.viewmodel2.TransferActivityViewModel;
import app.transfers.viewmodel2.TransferLimits;
import transfer.accounts.TransferAccountsListener;
import app.transfers.viewmodel2.FrequencySelectionListener;

import app.assets.NavigationHelper;

import app.extensions.StringExtensionsKt;

import accounts.AccountSelectionListener;
import transfer.accounts.TransferAccountsFragment;

import app.tracking2.AnalyticsTracker;

import app.transfer.amount.AmountFragment;

import app.auth3.AppSession;

import app.amount2.TransferBucketsFragment;

import app.result.Failure;
import app.result.Resource;
import app.result.Success;

import app.savings.limit.SavingsLimitDisclosureFragment;

import app.transfer.confirmation.TransferConfirmationFragment;

import app.util3.CurrencyFormatter;

import app.bank.data.ServiceError;

import transfers2.TransferNumberFragment;
import transfers2.TransferDurationFragment;

import ui.transfer.frequency.TransferFrequencyFragment;

import app.inject2.TransferNotesFragment;

import transfer.help.TransferHelpFragment;

import transfers.contributionyear.ContributionYearFragment;
import transfers.model.TransferAction;
import transfers.model.TransferSeriesType;

import error.ApiErrorException;
import error.ServerErrorException;

import app.binding.BindingSink;
import app.binding.BindingSource;
import app.binding.BindingTarget;
import app.binding.LifecycleListener;

import app.di10.AppComponent2;

import analytics.AnalyticsEvent;

import app.system.InputValidator;

import app.callback.ConsentListener;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the listener interfaces of its pickers, calendars and dialogs so each can hand its
 * choice back here. Nearly every callback reads viewModel, so none may run before onCreate has
 * injected dependencies and called setupViewModel, or after onDestroy has cleared them.
 */
public class TransferActivity extends BaseActivity2 implements TransferFormListener,
        FrequencySelectionListener, ActivityCalendarCallback, AmountFragment.AmountListener, AccountSelectionListener,
        ConsentListener, LifecycleListener, TransferAccountsListener {

    /**
     * Records PaymentAction.TransferAction after each account choice; onDestroy clears it.
     */
    @Inject BillPayService   eventLogger;
    /**
     * Filled by injection in onCreate; setupViewModel reads it afterwards to build the view model.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject AnalyticsTracker analytics;

    /**
     * Built in onCreate and returned by getTransferComponent; null after onDestroy.
     */
    private app.di3.AppComponent diComponent;
    /**
     * Guards trackTransferStart so the start event fires once; resetTransferState clears it so a
     * new transfer reports again.
     */
    private boolean      transactionStarted;

    /**
     * Error from a failed account load, kept after the error screen is shown so getErrorInfo can
     * return it.
     */
    private ServiceError pendingError;

    /**
     * True while the amount screen is collecting an end amount for a recurring transfer (set by
     * onFrequencyOptionSelected). onAmountSelected then pops two screens and updates the amount
     * limit instead of the transfer amount.
     */
    private boolean amountEditMode = false;
    /**
     * True while the calendar is picking a final date. onDateSelected then sends the date to
     * onFinalDateChanged, and computeNextDate(1) on an external transfer starts from endDate
     * instead of the delivery date.
     */
    private boolean dateEditMode   = false;

    /**
     * Passed to the frequency screen; markRestricted sets it and nothing here clears it.
     */
    private boolean          restrictedFrequencies = false;
    /**
     * Reason for the last failed date check. Only isBeforeFinalDate and isValidFrequencyDate write
     * it, just before returning false; onDateSelected shows it in its dialog.
     */
    private String           validationMessage     = null;
    /**
     * Date the user last picked for an external transfer; onWithdrawalDateLoaded falls back to it
     * when the server sends no delivery date.
     */
    private Date             selectedDeliveryDate  = null;
    /**
     * When true, the next successful speed load copies the chosen speed into the request and
     * submits instead of opening a calendar. submitTransferOnClick and deliveryDateChangeOnClick
     * set it; only validateAndSubmit and cancelSubmitOnClick clear it.
     */
    private boolean          submitting            = false;
    /**
     * Base date for end-date work on external transfers. It is set from a picked delivery date or
     * from the standard recurrence speed, and computeNextDate(1) reads it while a date edit or
     * end-date selection is in progress.
     */
    private Date             endDate               = null;
    /**
     * Set when an end date is wanted but endDate is still unknown. The next speed load then fills
     * endDate, opens the end-date calendar and clears this flag.
     */
    private boolean          endDateSelectionPending = false;
    /**
     * Day shown as selected on the end-date calendar; after a final date is chosen on an external
     * transfer, onDateSelected reuses it to refresh the form's delivery date.
     */
    private Calendar         endDateCalendar;
    /**
     * Optional starting day for the internal-transfer calendar, set through
     * setCustomStartCalendar; when null, openDatePicker starts from a fresh calendar.
     */
    private Calendar         customStartCalendar;
    /**
     * Set by requestRecalculation so the next speed load applies the new delivery date through
     * onDateSelected instead of opening the calendar; openDatePicker clears it.
     */
    private boolean refreshPending = false;
    private Menu transfersMenu;
    private int selectedFrequencyPosition = -1;
    private boolean showOneTimeFrequency = true;
    /**
     * Created in setupViewModel and null after onDestroy; getTransferRequest and most methods
     * dereference it.
     */
    private TransferActivityViewModel viewModel       = null;
    /**
     * Keys built by calendarKey for each holiday, filled by loadHolidays; only membership matters,
     * since every stored value is true.
     */
    private final Map<String, Boolean> holidayDates = new HashMap<>();

    /**
     * Date rolling for external transfers treats a day as unavailable when it falls on a weekend
     * or on any date in holidayDates.
     */
    private boolean isWeekendDay(Calendar day) {
        return isWeekendDay2(day) || isHoliday(day);
    }

    private void setupViewModel() {
        // The factory comes from injection, so this must run after diComponent.inject in onCreate.
        ViewModelProvider vModel = new ViewModelProvider(this, viewModelFactory);
        viewModel = vModel.get(TransferActivityViewModel.class);

        // Observers are registered before initFromIntent starts any request, and are bound to this
        // activity's lifecycle.
        observeAccounts();
        observeTransferOptions();
        observeWithdrawalDate();
        observeTransferResult();
        observeConfirmation();
    }

    /**
     * Positive button of the call dialog: dials the bank number from EnvironmentSettings; the
     * dialog arguments are not used.
     */
    private void openDefaultScreen(DialogInterface dialog, int which) {
        NavigationHelper.dialPhone(this, EnvironmentSettings.getBankPhone());
    }

    /**
     * Call button of the USB_BUS_068 dialog; behaves like openDefaultScreen.
     */
    private void openDefaultScreenAfterCall(DialogInterface dialog, int which) {
        NavigationHelper.dialPhone(this, EnvironmentSettings.getBankPhone());
    }

    /**
     * Call button that showInfoDialog adds to fatal dialogs; behaves like openDefaultScreen.
     */
    private void openDefaultScreenAfterTransfer(DialogInterface dialog, int which) {
        NavigationHelper.dialPhone(this, EnvironmentSettings.getBankPhone());
    }

    /**
     * Reached from validateAndSubmit when a managed investment is on either side. A managed
     * from-account gets the managed text with a date; any other case gets the text chosen by
     * getDisclaimerText.
     */
    private void showDisclaimerDialog() {
        String message;
        Account2 fromAccount = getTransferRequest().getFromAccount();
        if (fromAccount != null && fromAccount.getManagementType() == Account2.ManagementType.MANAGED) {
            message = getManagedDisclaimer();
        } else {
            message = getDisclaimerText();
        }
        // Submit goes straight to retryTransferOnClick. The cancel listener is null, so that
        // button only closes the dialog.
        showDialog2(null, message,
                getString(R.string.submit), getString(R.string.cancel),
                (dialog, which) -> retryTransferOnClick(dialog, which), null);
    }

    private void showTransferForm() {
        // The whole back stack is cleared first, so the form is the bottom screen with nothing
        // stale beneath it.
        NavigationHelper.clearBackStack(this);
        NavigationHelper.showFragment(this, TransferFragment.newInstance(), false, null);
    }

    /**
     * Negative button of the USB_BUS_068 dialog: shows the confirmation screen with the request's
     * stored confirmation number, or an empty one when the request or the number is missing.
     */
    private void confirmTransferOnClick(DialogInterface dialog, int which) {
        showConfirmation(
                viewModel.getSelectedTransfer() != null && viewModel.getSelectedTransfer().getConfirmationNumber() != null
                        ? viewModel.getSelectedTransfer().getConfirmationNumber()
                        : "",
                "");
    }

    /**
     * Submit on the USB_BUS_193/194 dialog. Speeds are fetched again with submitting set, so
     * onTransferSpeedsLoaded writes the current speed and delivery date into the request and then
     * submits.
     */
    private void submitTransferOnClick(DialogInterface dialog, int which) {
        analytics.trackAction("Transfer Funds", getString(R.string.submit));
        showProgressDialog();
        submitting = true;
        requestTransferSpeed();
    }

    /**
     * Cancel on the same dialog: resets the form's date and clears submitting, so later speed
     * loads open the calendar again. The form must be on top of the container or requireNonNull
     * throws.
     */
    private void cancelSubmitOnClick(DialogInterface dialog, int which) {
        analytics.trackAction("Transfer Funds", getString(R.string.cancel));
        androidx.fragment.app.Fragment fragment = getTransferFragment();
        Objects.requireNonNull(fragment);
        ((TransferFragment) fragment).resetDate();
        submitting = false;
    }

    private void showLimitCheck() {
        // Opens the help screen with two flags: whether the transfer is internal and whether
        // next-day speed is available. Reached from the consent dialog's limit-check option.
        NavigationHelper.showFragment(this,
                TransferHelpFragment.newInstance(isInternalTransfer2(), viewModel.isNextDayEligible()), true, null);
    }

    /**
     * Fills the managed disclaimer's date slot with the delivery date in abbreviated-month form,
     * or with today when no delivery date is set.
     */
    private String getManagedDisclaimer() {
        return getString(R.string.transfer_invest_disclaimer_mp_from,
        getTransferRequest().getDeliveryDate() == null ? TransferFormatter.INSTANCE.formatDateAbbrevMonth(DateUtils2.today().getTime())
            : TransferFormatter.INSTANCE.formatDateAbbrevMonth(getTransferRequest().getDeliveryDate()));
    }

    private void observeConfirmation() {
        // Edit submissions report here; new submissions report through observeTransferResult.
        viewModel.getEditResult().observe(this, this::onConfirmationState);
    }

    /**
     * Submit on the USB_BUS_196 dialog. Internal transfers move the delivery date one day later
     * and go through validateAndSubmit again, which may show its own dialogs. External transfers
     * refetch speeds with submitting set, so the server's dates are applied before the submit.
     */
    private void deliveryDateChangeOnClick(DialogInterface dialog, int which) {
        if (isInternalTransfer2()) {
            Date d = DateUtils2.addDays(getTransferRequest().getDeliveryDate(), 1);
            getTransferRequest().setDeliveryDate(d);
            validateAndSubmit();
        } else {
            showProgressDialog();
            submitting = true;
            requestTransferSpeed();
        }
    }

    private void observeTransferOptions() {
        // Speed results drive both the calendar path and the resubmission path in
        // onTransferSpeedsLoaded.
        viewModel.getTransferSpeeds().observe(this, this::onTransferSpeedState);
    }

    private void observeWithdrawalDate() {
        // Withdrawal-date results answer the request made in onDateSelected.
        viewModel.getWithdrawalDate().observe(this, this::onWithdrawalDateState);
    }

    /**
     * The analytics category depends on edit mode. The confirmation number, fees and edit flag are
     * written onto the shared request before the confirmation screen is pushed, so that screen and
     * the edit result returned by onBackPressed both carry them.
     */
    private void showConfirmation(String confirmationNumber, String transferFees) {
        String categoryName = viewModel.isEditMode()
                ? "Edit Transfer - Confirmation"
                : "Transfer Confirmation";
        analytics.trackPageState(categoryName, "Transfer Funds", "",
                viewModel.buildAnalyticsParams(confirmationNumber, viewModel.isNextDayEligible()));
        getTransferRequest().setConfirmationNumber(confirmationNumber);
        getTransferRequest().setTransferFees(transferFees);
        getTransferRequest().setEditTransferMode(viewModel.isEditMode());
        NavigationHelper.showFragment(this,
                TransferConfirmationFragment.Companion.newInstance(), true, null);
    }

    private String getDisclaimerText() {
        // Recurring is checked first, so a recurring transfer with no delivery date still gets the
        // recurring text; for any other transfer, a missing delivery date selects the instant
        // text.
        if (getTransferRequest().isRecurringTransfer()) {
            return getString(R.string.transfer_invest_disclaimer_recurring);
        } else if (getTransferRequest().getDeliveryDate() == null) {
            return getString(R.string.transfer_invest_disclaimer_instant);
        } else {
            return getString(R.string.transfer_invest_disclaimer_future);
        }
    }

    /**
     * Submit from the disclaimer dialog: skips the remaining validateAndSubmit checks and submits
     * directly.
     */
    private void retryTransferOnClick(DialogInterface dialog, int which) {
        showProgressDialog();
        submitTransfer();
    }

    // Day, month and year joined into one lookup key for the holiday map.
    private String calendarKey(Calendar cal) {
        // The parts are joined with a separator (MONTH is zero-based), so different dates always
        // give different keys. Both
        // must go through this same method so that holiday lookups match what loadHolidays stored.
        return Integer.toString(cal.get(Calendar.DAY_OF_MONTH))
                + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.YEAR);
    }

    private void editAmountOnClick(DialogInterface dialog, int which) {
        // Edit-amount button of the new-customer limit dialog: reopens the amount screen with the
        // current amount.
        showAmountEntry(getTransferRequest().getAmount());
    }

    /**
     * Submit on the authorization dialog for external transfers: records the tap, then submits.
     */
    private void submitAfterAuthorize(DialogInterface dialog, int which) {
        analytics.trackAction("Transfer Funds", getString(R.string.submit));
        showProgressDialog();
        submitTransfer();
    }

    private void observeTransferResult() {
        viewModel.getSubmitResult().observe(this, this::onTransferResultState);
    }

    private void cancelAuthorize(DialogInterface dialog, int which) {
        // Cancel only records the tap; the request is left unchanged.
        analytics.trackAction("Transfer Funds", getString(R.string.cancel));
    }

    /**
     * Edit results carry no confirmation number, so the confirmation screen gets empty strings. A
     * success forces an accounts refresh before that screen is shown.
     */
    private void onConfirmationState(Resource<?> resource) {
        if (resource.isLoading()) {
            showProgressDialog();
        } else if (resource.isSuccess()) {
            dismissProgressDialog();
            AccountsManager.getInstance().refresh(true);
            showConfirmation("", "");
        } else if (resource.isFailure()) {
            dismissProgressDialog();
            Throwable throwable = ((Failure) resource).getThrowable();
            handleThrowable(throwable);
        }
    }

    /**
     * Every reader of the request goes through here, so each call sees whatever
     * setSelectedTransfer last stored. It is null after resetTransferState until a new request is
     * set.
     */
    private TransferRequest getTransferRequest() {
        return viewModel.getSelectedTransfer();
    }

    private void observeAccounts() {
        viewModel.getTransferAccountsLiveData().observe(this, this::onAccountsState);
    }

    /**
     * Failures are turned into an ApiResponse and sent down the same onTransferSpeedsLoaded path
     * as successes. API errors go through toErrorResultFromResponse with false; any other
     * throwable is handled as a ServerErrorException.
     */
    private void onTransferSpeedState(Resource<?> resource) {
        if (resource.isLoading()) {
            showProgressDialog();
        } else if (resource.isSuccess()) {
            dismissProgressDialog();
            onTransferSpeedsLoaded((List<NDTTransferSpeed>) ((Success<?>) resource).getData(), null);
        } else if (resource.isFailure()) {
            dismissProgressDialog();
            Throwable throwable = ((Failure) resource).getThrowable();
            if (throwable instanceof ApiErrorException) {
                onTransferSpeedsLoaded(
                        null,
                        TransferMapper.toErrorResultFromResponse(
                                (ApiErrorException) throwable, false));
            } else {
                onTransferSpeedsLoaded(
                        null,
                        TransferMapper.toErrorResultFromError(
                                (ServerErrorException) throwable));
            }
            // The prefill flag is dropped on failure, so the next successful load opens the
            // calendar instead of only filling data.
            viewModel.setPrefillPending(false);
        }
    }

    /**
     * Passes when there is no final date, or when the date is on or before it. Date.after is
     * strict, so a date equal to the final date passes. On failure the duration message is left in
     * validationMessage.
     */
    private boolean isBeforeFinalDate(Date a) {
        if (getTransferRequest().getFinalDeliveryDate() != null
                && a.after(getTransferRequest().getFinalDeliveryDate())) {
            validationMessage = getString(R.string.calendar_duration_error_message);
            return false;
        }
        return true;
    }

    /**
     * Runs only in edit mode, from onDateSelected. For EXTERNAL_NEXT edits that have a frequency,
     * the picked date may not fall after the next occurrence from computeNextDate(1), which is
     * reset to midnight first; a duration then adds the final-date limit. Example: if the next
     * occurrence comes out as the 10th, picking the 12th fails with the frequency message.
     */
    private boolean isValidFrequencyDate(Date date) {
        String frequency = getTransferRequest().getFrequency();
        if (frequency != null && getTransferRequest().getEditType() == TransferSeriesType.EXTERNAL_NEXT) {
            Date last = computeNextDate(1);
            DateUtils2.resetTime(last);
            if (date.after(last)) {
                validationMessage = getString(R.string.calendar_frequency_error_message);
                return false;
            }
        }
        return getTransferRequest().getDuration() == null || isBeforeFinalDate(date);
    }

    /**
     * Speeds are fetched only when both accounts are chosen and at least one side is external.
     * Otherwise the speed message is cleared and no speed result follows this call.
     */
    private void requestTransferSpeed() {
        // Clearing the first eligible standard date first keeps a value from an earlier account
        // pair out of onDateSelected's next-day check until the new speeds set it again.
        clearFirstEligibleDate();
        if (getTransferRequest().getFromAccount() != null
                && getTransferRequest().getToAccount() != null
                && (getTransferRequest().isFromAccountExternal()
                || getTransferRequest().isToAccountExternal())) {
            viewModel.getTransferSpeedData(
                    getTransferRequest().getFromAccount().getAccountId(),
                    getTransferRequest().getToAccount().getAccountId());
        } else {
            getTransferRequest().setTransferSpeedMsg("");
        }
    }

    private void onWithdrawalDateState(Resource<?> resource) {
        if (resource.isLoading()) {
            showProgressDialog();
        } else if (resource.isSuccess()) {
            dismissProgressDialog();
            TransferWithdrawalDate date = (TransferWithdrawalDate) ((Success<?>) resource).getData();
            onWithdrawalDateLoaded(date);
        } else if (resource.isFailure()) {
            dismissProgressDialog();
            // Any failure shows the generic apology dialog, and the form is not updated.
            showServiceError(ServiceError.apologyError());
        }
    }

    /**
     * Returns null when any other screen is on top of the container, such as a picker that has not
     * been popped yet. Callers wrap the result in requireNonNull, so they must pop first.
     */
    private TransferFragment getTransferFragment() {
        Fragment f = NavigationHelper.findFragment(this, R.id.container);
        if (f instanceof TransferFragment) {
            return (TransferFragment) f;
        } else {
            return null;
        }
    }

    /**
     * A successful new submission carries the saved request, whose confirmation number is passed
     * to the confirmation screen.
     */
    private void onTransferResultState(Resource<?> resource) {
        if (resource.isLoading()) {
            showProgressDialog();
        } else if (resource.isSuccess()) {
            dismissProgressDialog();
            AccountsManager.getInstance().refresh(true);
            TransferRequest req = (TransferRequest) ((Success<?>) resource).getData();
            showConfirmation(req.getConfirmationNumber(), "");
        } else if (resource.isFailure()) {
            dismissProgressDialog();
            Throwable t = ((Failure) resource).getThrowable();
            handleThrowable(t);
        }
    }

    /**
     * Uses the full-screen loader rather than the progress dialog. Only ServerErrorException
     * failures lead to an error screen; for any other failure the loader is hidden and the prefill
     * flag is cleared.
     */
    private void onAccountsState(Resource<?> resource) {
        if (resource.isLoading()) {
            NavigationHelper.showLoading(this);
        } else if (resource.isSuccess()) {
            NavigationHelper.hideLoading(this);
            onAccountsLoaded((TransferAccounts) ((Success<?>) resource).getData(), null);
        } else if (resource.isFailure()) {
            NavigationHelper.hideLoading(this);
            Throwable throwable = ((Failure) resource).getThrowable();
            if (throwable instanceof ServerErrorException) {
                onAccountsLoaded(
                        null,
                        TransferMapper.toErrorResultFromError(
                                (ServerErrorException) throwable));
            }
            viewModel.setPrefillPending(false);
        }
    }

    /**
     * When InputValidator is disabled, the help screen replaces the whole flow and no data is
     * loaded. Otherwise the mode is chosen in this order: a request passed in the intent (edit,
     * with prefill so the first speed load fills details without a calendar), a request saved in
     * the session by onDestroy (restore), or none (new).
     */
    private void initFromIntent() {
        if (InputValidator.isEnabled()) {
            TransferRequest req =
                    getIntent().getParcelableExtra("ExtrasFastForwardToTransfer");
            if (req != null) {
                viewModel.setTransferMode(TransferAction.EDIT_TRANSFER);
                setTitle(getString(R.string.activity_edit_transfer_title));
                viewModel.setSelectedTransfer(req);
                viewModel.setPrefillPending(true);
            } else {
                if (AppSession.getInstance().getTransferRequest() != null) {
                    viewModel.setTransferMode(TransferAction.RESTORE_TRANSFER);
                    setTitle(getString(R.string.transfer_funds_title));
                    viewModel.setSelectedTransfer(AppSession.getInstance().getTransferRequest());
                } else {
                    viewModel.setTransferMode(TransferAction.ADD_NEW_TRANSFER);
                    setTitle(getString(R.string.transfer_funds_title));
                }
            }
            // The account result decides between the outage screen, the error screen and the form.
            viewModel.fetchTransferAccounts();
            // Reads the holidays the view model holds at this moment. An empty list leaves
            // holidayDates empty, so only weekends are skipped when dates are rolled forward.
            loadHolidays();
        } else {
            NavigationHelper.showFragment(this,
                    HelpFragment.newInstance(getString(R.string.transfer_funds_title)),
                    false, null);
        }
    }

    /**
     * Starts from a generic title and the apology message, then takes the code, a non-empty title,
     * the message and the fatal flag from the response. The message is taken even when null;
     * showDialog2 later replaces a null message with the apology text. Codes are compared
     * case-insensitively.
     */
    private void handleTransferError(ApiResponse errResponse) {
        dismissProgressDialog();

        String errorTitle = getString(R.string.transfer_generic_error_header);
        String errorMessage = ServiceError.apologyError().getMessage();
        String errorCode = "";
        boolean isFatal = false;
        if (errResponse != null && errResponse.getError() != null) {
            String code = errResponse.getError().getCode();
            String errTitle = errResponse.getError().getTitle();
            if (code != null) {
                errorCode = code;
            }
            errorTitle = errTitle != null && !errTitle.isEmpty()
                    ? errTitle : errorTitle;
            errorMessage = errResponse.getError().getMessage();
            isFatal = errResponse.getError().isFatal();
        }

        // USB_SYS_058 keeps the server's title, message and fatal flag.
        if (errorCode.equalsIgnoreCase("USB_SYS_058")) {
            showInfoDialog(errorTitle, errorMessage, isFatal);
        } else if (errorCode.equalsIgnoreCase("USB_BUS_068")) {
            // USB_BUS_068 forces an accounts refresh and moves the delivery date one day later,
            // then offers a call or the confirmation screen with the stored number.
            AccountsManager.getInstance().refresh(true);
            if (errorCode.equalsIgnoreCase("USB_BUS_068")) {
                Date d = DateUtils2.addDays(
                        getTransferRequest().getDeliveryDate(), 1);
                getTransferRequest().setDeliveryDate(d);
                showDialog2(errorTitle, errorMessage,
                        getString(R.string.navigation_call_ally),
                        getString(R.string.ok_button),
                        (dialog, which) -> openDefaultScreenAfterCall(dialog, which),
                        (dialog, which) -> confirmTransferOnClick(dialog, which));
            } else {
                showServiceError(ServiceError.apologyError());
            }
        } else if (errorCode.equalsIgnoreCase("USB_BUS_125")
                || errorCode.equalsIgnoreCase("USB_BUS_126")
                || errorCode.equalsIgnoreCase("USB_BUS_127")
                || errorCode.equalsIgnoreCase("USB_BUS_128")
                || errorCode.equalsIgnoreCase("USB_BUS_129")
                || errorCode.equalsIgnoreCase("USB_BUS_130")) {
            // Codes USB_BUS_125 through 130 use the session's own title and message for the code
            // and open a consent dialog with the options from
            // transfer_paymentLimit_exceeded_dialog_options; the choice comes back through
            // onConsentResult.
            ServiceError err = AppSession.lookupError(errorCode);
            String[] options = new String[]{err.getTitle(), err.getMessage()};
            ConsentDialog.getInstance().show(this, options,
                    getString(R.string.cancel), getResources().getStringArray(
                            R.array.transfer_paymentLimit_exceeded_dialog_options),
                    this, false);
        } else if (errorCode.equalsIgnoreCase("USB_BUS_124")) {
            // USB_BUS_124 also sets a missing frequency to the one-time value, so later steps that
            // read the frequency find one.
            showInfoDialog(errorTitle, errorMessage, isFatal);
            if (getTransferRequest().getFrequency() == null) {
                getTransferRequest().setFrequency(
                        getString(R.string.transfer_frequency_one_time_transfer));
            }
        } else if (errorCode.equalsIgnoreCase("USB_BUS_196")) {
            // USB_BUS_196 leads to deliveryDateChangeOnClick when the user submits.
            showAuthorizeDialog(errorTitle, errorMessage);
        } else if (errorCode.equalsIgnoreCase("USB_BUS_193")
                || errorCode.equalsIgnoreCase("USB_BUS_194")) {
            // USB_BUS_193 and 194 share one dialog that differs only in its message: submit
            // refetches speeds and resubmits, cancel resets the form date.
            String message = errorCode.equalsIgnoreCase("USB_BUS_193")
                    ? getString(R.string.authorize_transfer_usb193_modal)
                    : getString(R.string.authorize_transfer_usb194_modal);
            showDialog2(null, message,
                    getString(R.string.submit),
                    getString(R.string.cancel),
                    (dialog, which) -> submitTransferOnClick(dialog, which),
                    (dialog, which) -> cancelSubmitOnClick(dialog, which));
        } else if (errorCode.equalsIgnoreCase("USB_BUS_042")) {
            // USB_BUS_042 and USB_BUS_195 always show the call button, whatever the server's fatal
            // flag says.
            showInfoDialog(errorTitle, errorMessage, true);
        } else if (errorCode.equalsIgnoreCase("USB_BUS_195")) {
            showInfoDialog(errorTitle, errorMessage, true);
        } else {
            // Unknown or missing codes keep the server message but use the generic title and a
            // dialog without a call button.
            showInfoDialog(getString(R.string.something_went_wrong), errorMessage, false);
        }
    }

    private boolean isHoliday(Calendar calendar) {
        // Matches by day, month and year only, so the time of day is ignored.
        String key = calendarKey(calendar);
        return holidayDates.containsKey(key);
    }

    /**
     * API errors are mapped with flag true, unlike the speed path, which passes false, and then go
     * through the code-based dialogs of handleTransferError. Any other throwable is treated as a
     * ServerErrorException, and its ErrorResponse is shown as is.
     */
    private void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiErrorException) {
            handleTransferError(TransferMapper.toErrorResultFromResponse(
                    (ApiErrorException) throwable, true));
        } else {
            showErrorResponse(((ServerErrorException) throwable).getError());
        }
    }

    /**
     * Internal means neither side is external. Calendar limits, date rolling, the authorization
     * dialog and the frequency list type all switch on this.
     */
    private boolean isInternalTransfer2() {
        return !getTransferRequest().isFromAccountExternal()
                && !getTransferRequest().isToAccountExternal();
    }

    /**
     * With an error, a blank title is replaced by the generic header, the error screen replaces
     * the container, and the error is kept for getErrorInfo. Without one, the accounts are stored
     * on the view model before any screen is chosen.
     */
    private void onAccountsLoaded(TransferAccounts accounts, ApiResponse errResponse) {
        if (errResponse != null && errResponse.getError() != null) {
            if (errResponse.getError().getTitle() == null || errResponse.getError().getTitle().isEmpty()) {
                errResponse.getError().setTitle(getString(R.string.transfer_generic_error_header));
            }
            NavigationHelper.showFragment(this, TransferFundsFragment.create(),
                    false, null);
            pendingError = errResponse.getError();
        } else {
            viewModel.setAccounts(accounts);

            // As called from onAccountsState, errResponse is null here, so the result rests on the
            // first and last alternatives: no internal accounts but some external ones, or
            // internal from and to counts that add up to exactly one with no external from or to
            // accounts. Example: one internal from-account, no to-accounts and no external
            // accounts give sums of 1 and 0, so the outage screen shows.
            if (accounts.getInternalAccountCount() == 0
                    && accounts.getExternalAccountCount() > 0
                    || accounts.getInternalFromCount() + accounts.getInternalToCount() == 1
                    && accounts.getExternalFromCount() + accounts.getExternalToCount() == 0
                    && errResponse != null
                    && (errResponse.getError() != null
                        && errResponse.getError().getCode().equalsIgnoreCase("USB_BUS_135")
                        || errResponse.getError().getCode().equalsIgnoreCase("USB_BUS_115")
                    )
                    || accounts.getInternalFromCount() + accounts.getInternalToCount() == 1
                            && accounts.getExternalFromCount() + accounts.getExternalToCount() == 0) {

                analytics.trackPageState("Transfer", "Outage", "Channel",
                        analytics.buildParams(AnalyticsEvent.USER_ERROR, "Transfer Outage Message"));
                NavigationHelper.showFragment(this,
                        TransferOutageFragment.create(TransferOutageFragment.OutageType.USB_133_ERROR),
                        false, null);
            } else if (accounts.countActiveAccounts() < 2 || accounts.getTotalAccountCount() < 2) {
                // Fewer than two active accounts, or fewer than two accounts in total, also leads
                // to the outage screen.
                analytics.trackPageState("Transfer", "Outage", "Channel",
                        analytics.buildParams(AnalyticsEvent.USER_ERROR, "Transfer Outage Message"));
                NavigationHelper
                        .showFragment(this, TransferOutageFragment.create(
                                TransferOutageFragment.OutageType.USB_133_ERROR),
                                false, null);
            } else {
                // With enough accounts the form is shown. An edit launched from the intent then
                // fetches speeds at once, so the prefill path in onTransferSpeedsLoaded can fill
                // in speed details without opening the calendar.
                showTransferForm();
                if (viewModel.isPrefillPending()) {
                    requestTransferSpeed();
                }
            }
        }
    }

    /**
     * Reads a speed list in three passes, then either submits or prepares a calendar. In each pass
     * the last matching entry wins, because later matches overwrite earlier ones. A null or empty
     * list with no error changes nothing.
     */
    private void onTransferSpeedsLoaded(List<NDTTransferSpeed> list, ApiResponse errResponse) {
        if (errResponse != null && errResponse.getError() != null) {
                if (errResponse.getError().getCode().equalsIgnoreCase("USB_BUS_195")) {
                    // USB_BUS_195 uses the session's wording for that code instead of the
                    // server's.
                    showServiceError(AppSession.lookupError("USB_BUS_195"));
                } else {
                    showServiceError(errResponse.getError());
                }
        } else {
            if (list != null && !list.isEmpty()) {
                // Eligibility is stored on the view model because openDatePicker, showLimitCheck,
                // onDateSelected and the analytics parameters read it later.
                viewModel.setNextDayEligible(TransferFormatter.INSTANCE.containsNextDaySpeed(list));

                boolean isInstanceOneTimeTransfer = getTransferRequest().isOneTimeTransfer();

                NDTTransferSpeed nextDayTransfer = null;
                // The minimum selectable date comes from the next-day entry for eligible one-time
                // transfers, from the standard one-time entry when next-day is not available, and
                // from the standard recurrence entry for recurring transfers.
                if (viewModel.isNextDayEligible() && isInstanceOneTimeTransfer) {
                    for (NDTTransferSpeed speed : list) {
                        if (TransferFormatter.INSTANCE.isNextDaySpeed(speed.getTransferSpeed())) {
                            getTransferRequest().setTransferMinDate(speed.getDeliveryDate());
                            nextDayTransfer = speed;
                        }
                    }
                }


                NDTTransferSpeed standardOneTimeTransfer = null;
                for (NDTTransferSpeed speed : list) {
                    if (speed.getTransferSpeed().equalsIgnoreCase("Standard")
                            && speed.getTransferFrequency().equalsIgnoreCase("One time transfer")) {
                        // Every standard one-time entry records the first eligible standard date;
                        // onDateSelected later compares a picked date against it to choose between
                        // next-day and standard speed.
                        getTransferRequest()
                                .setFirstEligibleStandardDeliveryDate(speed.getDeliveryDate());
                        if (!viewModel.isNextDayEligible()) {
                            getTransferRequest().setTransferMinDate(speed.getDeliveryDate());
                        }
                        standardOneTimeTransfer = speed;
                    }
                }

                NDTTransferSpeed standardRecurrenceSpeed = null;
                for (NDTTransferSpeed speed : list) {
                    if (speed.getTransferSpeed().equalsIgnoreCase("Standard")
                            && speed.getTransferFrequency().equalsIgnoreCase("Recurrence")) {
                        if (!isInstanceOneTimeTransfer) {
                            getTransferRequest().setTransferMinDate(speed.getDeliveryDate());
                        }
                        standardRecurrenceSpeed = speed;
                    }
                }

                // Submitting path: the chosen entry's speed, message and delivery date are written
                // into the request, then the transfer is submitted. A one-time transfer takes
                // next-day when eligible and found, else standard one-time; a recurring transfer
                // takes the standard recurrence entry. With no matching entry the request keeps
                // its earlier values and is still submitted.
                if (submitting) {
                    if (isInstanceOneTimeTransfer) {
                        if (viewModel.isNextDayEligible() && nextDayTransfer != null) {
                            getTransferRequest().setTransferSpeed(nextDayTransfer.getTransferSpeed());
                            getTransferRequest().setTransferSpeedMsg(nextDayTransfer.getTransferSpeedMessage());
                            getTransferRequest().setDeliveryDate(nextDayTransfer.getDeliveryDate());
                        } else if (standardOneTimeTransfer != null) {
                            getTransferRequest().setTransferSpeed(standardOneTimeTransfer.getTransferSpeed());
                            getTransferRequest().setTransferSpeedMsg(standardOneTimeTransfer.getTransferSpeedMessage());
                            getTransferRequest().setDeliveryDate(standardOneTimeTransfer.getDeliveryDate());
                        }
                    } else {
                        if (standardRecurrenceSpeed != null) {
                            getTransferRequest().setTransferSpeed(standardRecurrenceSpeed.getTransferSpeed());
                            getTransferRequest().setTransferSpeedMsg(standardRecurrenceSpeed.getTransferSpeedMessage());
                            getTransferRequest().setDeliveryDate(standardRecurrenceSpeed.getDeliveryDate());
                        }
                    }
                    showProgressDialog();
                    submitTransfer();
                } else {
                    if (errResponse != null && errResponse.getError() != null) {
                        if (errResponse.getError().getCode().equalsIgnoreCase("USB_BUS_195")) {
                            showServiceError(AppSession.lookupError("USB_BUS_195"));
                        } else {
                            showServiceError(errResponse.getError());
                        }
                    } else {
                        Calendar deliveryCalendar;
                        CalendarFragment calendarFragment;

                        // Delivery calendars are bounded by this one-year span; the end-date
                        // calendar below uses the five-year maximum instead.
                        long yearMillis = viewModel.getOneYearMillis();
                        if (!list.isEmpty()) {
                            if (isInstanceOneTimeTransfer) {
                                // The chosen entry's date is both the minimum and the initially
                                // selected day of the calendar, and the request takes that entry's
                                // speed and message right away.
                                if (viewModel.isNextDayEligible() && nextDayTransfer != null) {

                                    getTransferRequest().setTransferSpeed(nextDayTransfer.getTransferSpeed());
                                    getTransferRequest().setTransferSpeedMsg(nextDayTransfer.getTransferSpeedMessage());


                                    deliveryCalendar = DateUtils2.newCalendar();
                                    deliveryCalendar.setTime(nextDayTransfer.getDeliveryDate());
                                    calendarFragment = CalendarFragment.newInstance(viewModel.getHolidays(),
                                            deliveryCalendar.getTimeInMillis(),
                                            deliveryCalendar.getTimeInMillis(),
                                            yearMillis, true,
                                            getString(R.string.transfer_calendar_title));
                                } else if (standardOneTimeTransfer != null) {

                                    getTransferRequest().setTransferSpeed(standardOneTimeTransfer.getTransferSpeed());
                                    getTransferRequest().setTransferSpeedMsg(standardOneTimeTransfer.getTransferSpeedMessage());


                                    deliveryCalendar = DateUtils2.newCalendar();
                                    deliveryCalendar.setTime(standardOneTimeTransfer.getDeliveryDate());
                                    calendarFragment = CalendarFragment.newInstance(viewModel.getHolidays(),
                                            deliveryCalendar.getTimeInMillis(),
                                            deliveryCalendar.getTimeInMillis(),
                                            yearMillis, true,
                                            getString(R.string.transfer_calendar_title));
                                } else {
                                    calendarFragment = null;
                                    deliveryCalendar = null;
                                }
                            } else {
                                if (standardRecurrenceSpeed != null) {
                                    // End-date branch: endDate is set from the recurrence entry
                                    // before computeNextDate(1) runs. Speeds are only requested
                                    // for transfers with an external side, and with
                                    // endDateSelectionPending set that method then starts from
                                    // endDate, so the calendar opens at the next occurrence after
                                    // it.
                                    if (endDateSelectionPending) {
                                        endDate = standardRecurrenceSpeed.getDeliveryDate();
                                        getTransferRequest().setTransferSpeed(standardRecurrenceSpeed.getTransferSpeed());
                                        getTransferRequest().setTransferSpeedMsg(standardRecurrenceSpeed.getTransferSpeedMessage());


                                        endDateCalendar = DateUtils2.newCalendar();
                                        endDateCalendar.setTime(endDate);
                                        calendarFragment = CalendarFragment.newInstanceWithEndCalendar(viewModel.getHolidays(),
                                                computeNextDate(1).getTime(), endDateCalendar.getTimeInMillis(),
                                                viewModel.getFiveYearMaxMillis(), true, true,
                                                getString(R.string.transfer_endDate_title));
                                        // deliveryCalendar points at the end date, so a pending
                                        // refresh applies that date through onDateSelected.
                                        deliveryCalendar = endDateCalendar;
                                    } else {

                                        getTransferRequest().setTransferSpeed(standardRecurrenceSpeed.getTransferSpeed());
                                        getTransferRequest().setTransferSpeedMsg(standardRecurrenceSpeed.getTransferSpeedMessage());


                                        deliveryCalendar = DateUtils2.newCalendar();
                                        deliveryCalendar.setTime(standardRecurrenceSpeed.getDeliveryDate());
                                        calendarFragment = CalendarFragment.newInstance(viewModel.getHolidays(),
                                                deliveryCalendar.getTimeInMillis(),
                                                deliveryCalendar.getTimeInMillis(),
                                                yearMillis, true,
                                                getString(R.string.transfer_calendar_title));
                                    }
                                } else {
                                    calendarFragment = null;
                                    deliveryCalendar = null;
                                }
                            }

                            // A recalculation applies the new date through onDateSelected as if
                            // the user had picked it, without opening the calendar, and then
                            // clears the flag. With no matching entry nothing is applied.
                            if (refreshPending) {
                                if (deliveryCalendar != null) {
                                    onDateSelected(deliveryCalendar, viewModel.isNextDayEligible());
                                }
                                refreshPending = false;
                            } else {
                                // The calendar is pushed unless an edit prefill is pending,
                                // because the first load after an edit launch only fills data. The
                                // prefill flag is cleared either way, so the next load opens the
                                // calendar. The end-date flag is cleared only when the calendar is
                                // actually shown.
                                if (calendarFragment != null && !viewModel.isPrefillPending()) {
                                    if (endDateSelectionPending) {
                                        endDateSelectionPending = false;
                                    }
                                    NavigationHelper.showFragment(this, calendarFragment, true, null);
                                }
                                viewModel.setPrefillPending(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the result to the form: edit mode uses onSpeedDateChangedPublic, new transfers use
     * onDeliveryDateChanged, and every branch needs the form on top. A blank speed keeps the
     * request's current speed. When the server sends both a message and a delivery date, those are
     * used; otherwise selectedDeliveryDate is paired with the request's existing message, or with
     * an empty one. A null result changes nothing.
     */
    private void onWithdrawalDateLoaded(TransferWithdrawalDate withdrawalDate) {
        if (withdrawalDate != null) {
            if (withdrawalDate.getTransferSpeed() != null && !withdrawalDate.getTransferSpeed().trim().isEmpty()) {
                getTransferRequest().setTransferSpeed(withdrawalDate.getTransferSpeed());
            }

            if (withdrawalDate.getTransferSpeedMessage() != null && withdrawalDate.getDeliveryDate() != null) {
                getTransferRequest().setTransferSpeedMsg(withdrawalDate.getTransferSpeedMessage());
                if (viewModel.isEditMode()) {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onSpeedDateChangedPublic(withdrawalDate.getDeliveryDate(), getTransferRequest().getTransferSpeedMsg());
                } else {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onDeliveryDateChanged(withdrawalDate.getDeliveryDate(), getTransferRequest().getTransferSpeedMsg());
                }
            } else if (getTransferRequest().getTransferSpeedMsg() != null) {
                if (viewModel.isEditMode()) {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onSpeedDateChangedPublic(selectedDeliveryDate, getTransferRequest().getTransferSpeedMsg());
                } else {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onDeliveryDateChanged(selectedDeliveryDate, getTransferRequest().getTransferSpeedMsg());
                }
            } else {
                if (viewModel.isEditMode()) {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onSpeedDateChangedPublic(
                            selectedDeliveryDate, "");
                } else {
                    androidx.fragment.app.Fragment fragment = getTransferFragment();
                    Objects.requireNonNull(fragment);
                    ((TransferFragment) fragment).onDeliveryDateChanged(
                            selectedDeliveryDate, "");
                }
            }
        }
    }

    /**
     * True when either chosen side is a managed investment; a missing side counts as not managed.
     * The result selects the disclaimer dialog, the holiday filter in openDatePicker and the
     * frequency list type.
     */
    private boolean hasRestrictedAccount() {
        Account2 fromAccount = getTransferRequest().getFromAccount();
        Account2 toAccount = getTransferRequest().getToAccount();
        return fromAccount != null
                && fromAccount.isManagedInvestment()
                || toAccount != null
                && toAccount.isManagedInvestment();
    }

    private void showAuthorizeDialog(String title, String message) {
        // Submit leads to deliveryDateChangeOnClick; the null cancel listener only closes the
        // dialog.
        showDialog2(title, message, getString(R.string.submit),
                getString(R.string.cancel),
                (dialog, which) -> deliveryDateChangeOnClick(dialog, which), null);
    }

    /**
     * Also clears the session copy, so the next launch does not take the restore path, and returns
     * the edit and tracking flags to their starting values.
     */
    private void resetTransferState() {
        viewModel.setTransferMode(TransferAction.ADD_NEW_TRANSFER);
        AppSession.getInstance().setTransferRequest(null);
        viewModel.setSelectedTransfer(null);
        amountEditMode = false;
        dateEditMode = false;
        transactionStarted = false;
        viewModel.setPrefillPending(false);
    }

    private boolean isWeekendDay2(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
    }

    private void clearFirstEligibleDate() {
        getTransferRequest().setFirstEligibleStandardDeliveryDate(null);
    }

    /**
     * Clears first so a reload drops dates that are no longer listed. One Calendar is reused for
     * every holiday, since only its day, month and year feed the key.
     */
    private void loadHolidays() {
        List<Holiday> dates = viewModel.getHolidays();
        holidayDates.clear();
        Calendar cal = DateUtils2.newCalendar();
        for (Holiday date : dates) {
            cal.setTime(date.getDate());
            String key = calendarKey(cal);
            holidayDates.put(key, true);
        }
    }

    @Override
    public void onAmountSelected(BigDecimal amount) {
        Fragment f;
        // Normal amount entry pops the amount screen. Only when a request exists and the amount
        // differs from its amount does this store the amount, drop cached speeds and notify
        // whichever screen is now on top; an unchanged amount changes nothing.
        if (!amountEditMode) {
            NavigationHelper.popBackStack(this);
            if (viewModel.getSelectedTransfer() != null && !viewModel.isAmountMatchingTransfer(amount)) {
                viewModel.getSelectedTransfer().setAmount(amount);
                f = NavigationHelper.findFragment(this, R.id.container);
                viewModel.invalidateTransferSpeeds();
                // The form gets the edit or the new-transfer variant of the change; the buckets
                // screen reloads its flow and resets its state instead.
                if (f instanceof TransferFragment) {
                    if (viewModel.isEditMode()) {
                        ((TransferFragment) f).onSpeedAmountChangedPublic(amount);
                    } else {
                        ((TransferFragment) f).onAmountChanged(amount);
                    }
                } else if (f instanceof TransferBucketsFragment) {
                    TransferBucketsFragment fragment = (TransferBucketsFragment) f;
                    fragment.reloadFlow();
                    fragment.resetState();
                }
            }
        } else {
            // End-amount entry, opened from the frequency options: two pops remove the amount
            // screen and the screen beneath it. The form is told about the limit only when it
            // differs from the stored one.
            NavigationHelper.popBackStack(this);
            NavigationHelper.popBackStack(this);
            amountEditMode = false;
            if (!viewModel.isAmountLimitMatch(amount)) {
                androidx.fragment.app.Fragment fragment = getTransferFragment();
                Objects.requireNonNull(fragment);
                ((TransferFragment) fragment).onAmountLimitChanged(amount);
            }
        }
    }

    /**
     * Sends the start event once per transfer; calling it again has no effect until
     * resetTransferState clears the guard.
     */
    public void trackTransferStart() {
        if (!transactionStarted) {
            HashMap<String, Object> payload = analytics.buildParams(AnalyticsEvent.START_TRANSACTION,
                    "Transfer");
            analytics.trackPageState("Transfer Start", "Transfer Funds", "", payload);
            transactionStarted = true;
        }
    }

    @Override
    public void showAmountEntry(BigDecimal amount) {
        // Clears end-amount mode so the chosen amount takes the normal branch of onAmountSelected.
        // A null amount opens the screen at zero.
        amountEditMode = false;
        NavigationHelper.showFragment(this,
                AmountFragment
                        .newInstance(amount != null ? amount : BigDecimal.ZERO, false,
                                getString(R.string.amount)), true, null);
        analytics.trackState("Amount", "Transfer Funds", "");
    }

    @Override
    public void openBindingSink() {
        NavigationHelper.showFragment(this, new BindingSink(), true, null);
    }

    /**
     * Uses the error's fields string as the dialog title and its description as the message, with
     * only an OK button.
     */
    public void showErrorResponse(ErrorResponse errorResponse) {
        if (!isFinishing()) {
            showDialog2(errorResponse.getErrorFields(), errorResponse.getErrorDescription(),
                    getString(R.string.ok_button),
                    null, null, null);
        }
    }

    /**
     * Cached speeds are dropped first because they belong to the old account pair. The picker is
     * then popped so the form is on top for requireNonNull, the form is updated, speeds are
     * requested again with refreshPending set, and the event is logged.
     */
    @Override
    public void onFromAccountSelected(Account2 accounts) {
        viewModel.invalidateTransferSpeeds();
        NavigationHelper.popBackStack(this);
        androidx.fragment.app.Fragment fragment = getTransferFragment();
        Objects.requireNonNull(fragment);
        ((TransferFragment) fragment).onFromAccountSelected(accounts);
        requestRecalculation();
        eventLogger.trackEvent(PaymentAction.TransferAction.INSTANCE);
    }

    /**
     * Same steps in the same order as the from-account case, for the destination side.
     */
    @Override
    public void onToAccountSelected(Account2 account) {
        viewModel.invalidateTransferSpeeds();
        NavigationHelper.popBackStack(this);
        androidx.fragment.app.Fragment fragment = getTransferFragment();
        Objects.requireNonNull(fragment);
        ((TransferFragment) fragment).onToAccountSelected(account);
        requestRecalculation();
        eventLogger.trackEvent(PaymentAction.TransferAction.INSTANCE);
    }

    /**
     * The FAQ row of the account list opens the help and FAQ sections.
     */
    @Override
    public void onFaqClicked() {
        openAppPage(0);
    }

    /**
     * When the factory returns no intent, nothing is opened.
     */
    private void openAppPage(int appPage) {
        Intent intent = IntentFactory2.INSTANCE.createAppPageIntent(appPage);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCallClicked() {
        // Opens the same call dialog as onCallAllyClicked.
        onCallAllyClicked();
    }

    /**
     * Returns the next occurrence after a base date for the request's frequency. With count 1 the
     * base is the delivery date for internal transfers, or when neither an end-date selection nor
     * a date edit is in progress; otherwise it is endDate. Any other count uses the delivery date.
     * A null base leaves the calendar at its fresh starting value.
     */
    public Date computeNextDate(int count) {
        Date dt = null;
        Map<String, String> frequenciesMap;
        Calendar calendar = DateUtils2.newCalendar();
        if (count == 1) {
            if (isInternalTransfer2() || (!endDateSelectionPending && !dateEditMode)) {
                dt = getTransferRequest().getDeliveryDate();
            } else {
                if (endDate != null) {
                    dt = endDate;
                }
            }
        } else {
            dt = getTransferRequest().getDeliveryDate();
        }

        if (dt != null) {
            calendar.setTime(dt);
        }

        String frequency = getTransferRequest().getFrequency();

        // The map is keyed by the full displayed frequency text, while the branches below match on
        // shorter prefixes. A frequency that contains a prefix but is not a key adds nothing.
        frequenciesMap = new HashMap<>();
        frequenciesMap.put(getString(R.string.transfer_weekly), "1");
        frequenciesMap.put(getString(R.string.transfer_every_week), "1");
        frequenciesMap.put(getString(R.string.transfer_once_every_month), "1");
        frequenciesMap.put(getString(R.string.transfer_monthly), "1");
        frequenciesMap.put(getString(R.string.transfer_every_15_days), "15");
        frequenciesMap.put(getString(R.string.transfer_every_2_weeks), "2");
        frequenciesMap.put(getString(R.string.transfer_every_4_weeks), "4");
        frequenciesMap.put(getString(R.string.transfer_every_2_months), "2");
        frequenciesMap.put(getString(R.string.transfer_every_3_months), "3");
        frequenciesMap.put(getString(R.string.transfer_every_4_months), "4");
        frequenciesMap.put(getString(R.string.transfer_every_6_months), "6");
        frequenciesMap.put(getString(R.string.transfer_every_year), "1");
        frequenciesMap.put(getString(R.string.transfer_first_business_day), "1");
        frequenciesMap.put(getString(R.string.transfer_last_business_day), "1");

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The prefixes are tested in this order, and the first one contained in the frequency
        // decides the step; no frequency leaves only the zeroed time and the business-day roll.
        if (frequency != null) {
            // First- and last-business-day frequencies both jump to the first of a month: one
            // month ahead in edit mode, two otherwise. Example: outside edit mode, a base of March
            // 20 becomes May 1.
            if (frequency.contains(getString(R.string.transfer_calendarPrefix_first))) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (viewModel.isEditMode()) {
                    calendar.add(Calendar.MONTH, 1);
                } else {
                    calendar.add(Calendar.MONTH, 2);
                }
            } else if (frequency.contains(getString(R.string.transfer_calendarPrefix_last))) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (viewModel.isEditMode()) {
                    calendar.add(Calendar.MONTH, 1);
                } else {
                    calendar.add(Calendar.MONTH, 2);
                }
            } else if (frequency.contains(getString(R.string.transfer_calendarPrefix_week))
                    || frequency.contains(getString(R.string.transfer_calendarPrefix_weekly))) {
                // Example: the every-2-weeks text maps to 2, so a base of March 3 becomes March
                // 17.
                String weeks = frequenciesMap.get(frequency);
                if (weeks != null) {
                    calendar.add(Calendar.WEEK_OF_YEAR, Integer.parseInt(weeks));
                }
            } else if (frequency.contains(getString(R.string.transfer_calendarPrefix_month))
                    || frequency.contains(getString(R.string.transfer_calendarPrefix_monthly))) {
                // Example: the every-3-months text maps to 3, so January 31 becomes April 30,
                // because Calendar.add clamps to the last day of the month.
                String frequencies = frequenciesMap.get(frequency);
                if (frequencies != null) {
                    calendar.add(Calendar.MONTH, Integer.parseInt(frequencies));
                }
            } else if (frequency.contains(getString(R.string.transfer_calendarPrefix_days))) {
                // Example: the every-15-days text maps to 15, so March 3 becomes March 18.
                String days = frequenciesMap.get(frequency);
                if (days != null) {
                    calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(days));
                }
            } else if (frequency.contains(getString(R.string.transfer_calendarPrefix_year))) {
                String years = frequenciesMap.get(frequency);
                if (years != null) {
                    calendar.add(Calendar.YEAR, Integer.parseInt(years));
                }
            }
        }

        // Example: an external result on a Saturday moves to Sunday and then to Monday; if Monday
        // is in holidayDates it moves on to Tuesday.
        if (!isInternalTransfer2()) {
            boolean wasWeekDay;
            do {
                wasWeekDay = false;
                if (isWeekendDay(calendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    wasWeekDay = true;
                }
            } while (wasWeekDay);
        }

        return calendar.getTime();
    }

    @Override
    public void openToAccountPicker() {
        // The flags come from the chosen from-account: whether it is a managed investment, and
        // whether it is external, a savings type or of type "cmg". With no from-account both flags
        // are false.
        Account2 from = getTransferRequest().getFromAccount();
        NavigationHelper.showFragment(this,
                TransferAccountsFragment.TransferAccountsFactory.newInstance(getString(R.string.transfer_To_title),
                        false, from != null && from.isManagedInvestment(),
                        from != null && (from.isExternalAccount() || from.isSavingsType()
                                || from.getAccType().equalsIgnoreCase("cmg"))),
                true, null);
        analytics.trackState("Transfer To", "Transfer Funds", "");
    }

    @Override
    public void openFromAccountPicker() {
        // Flags: true marks this as the from list, then whether the chosen to-account is a managed
        // investment, then whether the to side is external.
        Account2 to = getTransferRequest().getToAccount();
        NavigationHelper.showFragment(this,
                TransferAccountsFragment.TransferAccountsFactory.newInstance(
                        getString(R.string.transfer_From_title), true,
                        to != null && to.isManagedInvestment(), getTransferRequest().isToAccountExternal()),
                true, null);
        analytics.trackState("Transfer From", "Transfer Funds", "");
    }

    public void openBindingSource() {
        NavigationHelper.showFragment(this, new BindingSource(), true, null);
    }

    public void showInfoDialog(String title, String message, boolean isFatal) {
        if (!isFinishing()) {
            // Fatal dialogs add a call button that dials the bank; non-fatal ones have only OK.
            // Nothing is shown once the activity is finishing.
            if (isFatal) {
                showDialog2(title, message,
                        getString(R.string.navigation_call_ally),
                        getString(R.string.ok_button),
                        (dialog, which) -> openDefaultScreenAfterTransfer(dialog, which),
                        null);
            } else {
                showDialog2(title, message,
                        getString(R.string.ok_button), null, null, null);
            }
        }
    }

    @Override
    public void openTransferTypePicker() {
        // The duration screen is told whether the transfer is internal.
        NavigationHelper.showFragment(this,
                TransferDurationFragment.Companion.newInstance(isInternalTransfer2()), true, null);
    }

    /**
     * Chooses the view-model call by mode; the result arrives through observeConfirmation for
     * edits and through observeTransferResult for new transfers. Callers show the progress dialog
     * first.
     */
    public void submitTransfer() {
        if (viewModel.isEditMode()) {
            viewModel.editTransfer();
        } else {
            viewModel.submitTransfer();
        }
    }

    @Override
    public void onNumberSelected(String text) {
        // Two pops remove the number screen and the screen beneath it before the form is updated.
        NavigationHelper.popBackStack(this);
        NavigationHelper.popBackStack(this);
        androidx.fragment.app.Fragment fragment = getTransferFragment();
        Objects.requireNonNull(fragment);
        ((TransferFragment) fragment).onNumberChanged(text);
    }

    public ServiceError getErrorInfo() {
        return pendingError;
    }

    /**
     * Clears submitting so a later speed load does not submit on its own. Checks run in this
     * order, and the first match shows a dialog instead of submitting: the new-customer limit on
     * external transfers, then a managed-investment side (disclaimer), then any external side
     * (authorization). Only internal transfers with no managed side submit straight away.
     */
    public void validateAndSubmit() {
        submitting = false;
        if (viewModel.isExternalTransferLimited(getTransferRequest().getAmount())) {
            // The formatted limit fills both placeholders of the message.
            String limit = CurrencyFormatter.formatBigDecimal(TransferLimits.INSTANCE.getNewCustomerLimit());
            showDialog2(getString(R.string.enter_new_amount),
                    String.format(getString(R.string.transfer_limit_error_new_customer), limit, limit),
                    getString(R.string.edit_amount),
                    getString(R.string.cancel),
                    (dialog, which) -> editAmountOnClick(dialog, which),
                    null);
        } else if (hasRestrictedAccount()) {
            showDisclaimerDialog();
        } else if (!isInternalTransfer2()) {
            showDialog2(null, getString(R.string.authorize_transfer_modal),
                    getString(R.string.submit),
                    getString(R.string.cancel),
                    (dialog, which) -> submitAfterAuthorize(dialog, which),
                    (dialog, which) -> cancelAuthorize(dialog, which));
        } else {
            showProgressDialog();
            submitTransfer();
        }
    }

    @Override
    public void onCallAllyClicked() {
        showCallAllyDialog(getString(R.string.helpandfaq_login_call_ally),
                getString(R.string.navigation_call_ally_bank_number));
    }

    public void showCallAllyDialog(String title, String message) {
        // OK dials the bank number; cancel only closes the dialog.
        showDialog2(title, message, getString(R.string.ok_button),
                getString(R.string.cancel),
                (dialog, which) -> openDefaultScreen(dialog, which),
                null);
    }

    public void openDisclosure() {
        NavigationHelper.showFragment(this,
                SavingsLimitDisclosureFragment.Factory.newInstance(), true, null);
    }

    /**
     * Handles every calendar pick. In edit mode the date must first pass isValidFrequencyDate, or
     * a fatal info dialog shows the stored reason. A final-date pick pops two screens and updates
     * the final date. Any other pick on a transfer with both accounts and an external side stores
     * the date and requests a withdrawal date, which finishes in onWithdrawalDateLoaded. Internal
     * transfers update the form at once.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean holdingCalendar) {
        Date date = calendar.getTime();
        // The date is reset with DateUtils2.resetTime before the validity checks compare it with
        // day-level dates.
        DateUtils2.resetTime(date);

        if (!viewModel.isEditMode() || isValidFrequencyDate(date)) {
            if (dateEditMode) {
                NavigationHelper.popBackStack(this);
                NavigationHelper.popBackStack(this);
                dateEditMode = false;
                androidx.fragment.app.Fragment fragment = getTransferFragment();
                Objects.requireNonNull(fragment);
                ((TransferFragment) fragment).onFinalDateChanged(date);
                // External transfers also refresh the shown delivery date from endDateCalendar,
                // which the end-date calendar path set.
                if (!isInternalTransfer2() && endDateCalendar != null) {
                    androidx.fragment.app.Fragment fragment2 = getTransferFragment();
                    Objects.requireNonNull(fragment2);
                    ((TransferFragment) fragment2).onDateUpdated(
                            endDateCalendar.getTime(), getTransferRequest().getTransferSpeedMsg());
                }
            } else {
                if (getTransferRequest().getFromAccount() != null &&
                        getTransferRequest().getToAccount() != null &&
                        (getTransferRequest().isFromAccountExternal() ||
                                getTransferRequest().isToAccountExternal())) {
                    NavigationHelper.popBackStack(this);
                    // This pick becomes both the fallback date for onWithdrawalDateLoaded and the
                    // endDate that later end-date calculations start from.
                    selectedDeliveryDate = date;
                    this.endDate = date;
                    if (viewModel.isEditMode() && getTransferRequest() != null) {
                        // In edit mode, eligibility comes from the speeds stored on the edited
                        // request, not from a fresh load.
                        viewModel.setNextDayEligible(TransferFormatter.INSTANCE.containsNextDaySpeed(getTransferRequest().getNDTTransferSpeedForEditTransfer()));
                    }
                    String currentSpeed = getTransferRequest().getTransferSpeed();
                    String frequency = getTransferRequest().getFrequency();
                    boolean isInstanceOneTimeTransfer =
                            frequency != null && frequency.equalsIgnoreCase(
                                    "One time transfer");
                    String nextDaySpeedStatus = currentSpeed;
                    // A one-time, next-day-eligible transfer with a known first standard date lets
                    // the view model derive the speed from the picked date and that standard date;
                    // otherwise the request's current speed is sent. A null speed skips the
                    // request and leaves the form unchanged.
                    if (isInstanceOneTimeTransfer && viewModel.isNextDayEligible()
                            && getTransferRequest().getFirstEligibleStandardDeliveryDate() != null) {
                        nextDaySpeedStatus = viewModel.getDeliveryType(date,
                                getTransferRequest().getFirstEligibleStandardDeliveryDate());
                    }
                    if (nextDaySpeedStatus != null) {
                        String formattedDate = TransferFormatter.INSTANCE.formatDateShort(date);
                        viewModel.getTransferWithdrawalDate(
                                getTransferRequest().getFromAccount().getAccountId(),
                                getTransferRequest().getToAccount().getAccountId(),
                                formattedDate,
                                nextDaySpeedStatus,
                                getTransferRequest().getFrequency());
                    }
                } else {
                    // Internal transfers need no server round trip; the form gets the picked time
                    // and the current speed message.
                    NavigationHelper.popBackStack(this);
                    if (viewModel.isEditMode()) {
                        androidx.fragment.app.Fragment fragment = getTransferFragment();
                        Objects.requireNonNull(fragment);
                        ((TransferFragment) fragment).onSpeedDateChangedPublic(calendar.getTime(), getTransferRequest().getTransferSpeedMsg());
                    } else {
                        androidx.fragment.app.Fragment fragment = getTransferFragment();
                        Objects.requireNonNull(fragment);
                        ((TransferFragment) fragment).onDeliveryDateChanged(calendar.getTime(), getTransferRequest().getTransferSpeedMsg());
                    }
                }
            }
        } else {
            showInfoDialog("Date Invalid", validationMessage, true);
        }
    }

    /**
     * Always moves at least one day forward, then keeps moving while the day is a weekend or a
     * holiday. The inner while can only run its break, so it acts as an if. Example: Friday gives
     * Monday, or Tuesday when Monday is a listed holiday.
     */
    public Date nextBusinessDay(Date d) {
        Calendar cal = DateUtils2.newCalendar();
        cal.setTime(d);
        higherDate:
        while (true) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            while (!isWeekendDay(cal)) {
                break higherDate;
            }
        }
        return cal.getTime();
    }

    public void showDialog2(String title, String message,
                                 String posTitle, String negTitle,
                                 DialogInterface.OnClickListener posListener,
                                 DialogInterface.OnClickListener negListener) {
        // Nothing is shown once the activity is finishing. A null message is replaced by the
        // apology text.
        if (!isFinishing()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(title);
            if (message == null) {
                message = ServiceError.apologyError().getMessage();
            }
            // The message goes through fromHtml2, so HTML tags in server or resource text are
            // rendered rather than shown literally.
            Spanned sp = new SpannableString(message);
            alertBuilder.setMessage(
                    StringExtensionsKt.fromHtml2(sp.toString()));
            alertBuilder.setPositiveButton(posTitle, posListener);
            alertBuilder.setNegativeButton(negTitle, negListener);
            android.app.Dialog dialog = alertBuilder.create();
            // Not cancelable: back presses and outside taps do not close it, so the user must
            // press a button.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Unlike nextBusinessDay, a date that is already a business day comes back unchanged. A null
     * date returns the fresh calendar's own time without any rolling.
     */
    public Date adjustToBusinessDay(Date d) {
        Calendar cal = DateUtils2.newCalendar();
        if (d != null) {
            cal.setTime(d);
            boolean wasWeekDay;
            do {
                wasWeekDay = false;
                if (isWeekendDay(cal)) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    wasWeekDay = true;
                }
            } while (wasWeekDay);
        }
        return cal.getTime();
    }

    @Override
    public void onNotesUpdated(String memo) {
        // Pops the notes screen, then passes the memo to the form method that matches the current
        // mode.
        NavigationHelper.popBackStack(this);
        if (viewModel.isEditMode()) {
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onNoteUpdated(memo);
        } else {
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onNoteUpdatedPublic(memo);
        }
    }

    public app.di3.AppComponent getTransferComponent() {
        return diComponent;
    }

    @Override
    public void openDatePicker() {
        // Both flags are cleared so the pick is handled as a delivery date in onDateSelected, not
        // as a final date or a silent refresh.
        refreshPending = false;
        dateEditMode = false;
        CalendarFragment fragment;
        Calendar calendar = customStartCalendar != null ? customStartCalendar : DateUtils2.newCalendar();
        // Passed as the calendar's third argument in the first two branches; it is 0 when no
        // delivery date is set.
        long finalDateMax = getTransferRequest().getDeliveryDate() != null
                ? getTransferRequest().getDeliveryDate().getTime()
                : 0;
        long yearMillis = viewModel.getOneYearMillis();
        if (isInternalTransfer2()) {
            // Internal calendars mark holidays only when a managed investment is involved; other
            // internal transfers pass no holiday list.
            boolean restricted = hasRestrictedAccount();
            List<Holiday> holidays = restricted ? viewModel.getHolidaysFiltered(true) : null;

            fragment =
                    CalendarFragment.newInstance(holidays, calendar.getTimeInMillis(), finalDateMax,
                            yearMillis,
                            restricted, getString(R.string.transfer_calendar_title));
        } else if (viewModel.isEditMode() && !getTransferRequest().getNDTTransferSpeedForEditTransfer().isEmpty()) {
            Calendar standardCal = null;
            List<NDTTransferSpeed> speeds = getTransferRequest().getNDTTransferSpeedForEditTransfer();
            NDTTransferSpeed nextDayTransfer = null;

            if (TransferFormatter.INSTANCE.containsNextDaySpeed(speeds)) {
                for (NDTTransferSpeed speed : speeds) {
                    if (TransferFormatter.INSTANCE.isNextDaySpeed(speed.getTransferSpeed())) {
                        nextDayTransfer = speed;
                    }
                }
            } else {
                for (NDTTransferSpeed speed : speeds) {
                    if (speed.getTransferSpeed().equalsIgnoreCase("Standard")) {
                        nextDayTransfer = speed;
                    }
                }
            }

            if (nextDayTransfer != null) {
                standardCal = DateUtils2.newCalendar();
                standardCal.setTime(nextDayTransfer.getDeliveryDate());
                fragment = CalendarFragment.newInstance(viewModel.getHolidays(),
                        standardCal.getTimeInMillis(), finalDateMax,
                        yearMillis, true,
                        getString(R.string.transfer_calendar_title));
            } else {
                fragment = CalendarFragment.newInstance(viewModel.getHolidays(),
                        calendar.getTimeInMillis(), finalDateMax,
                        yearMillis, true,
                        getString(R.string.transfer_calendar_title));
            }
        } else {
            // New external transfers start at the minimum date set by the last speed load, or now,
            // and preselect the delivery date, or now when none is set.
            long min;
            if (getTransferRequest().getTransferMinDate() != null) {
                min = getTransferRequest().getTransferMinDate().getTime();
            } else {
                min = DateUtils2.newCalendar().getTimeInMillis();
            }
            Calendar calendar1 = DateUtils2.newCalendar();
            if (getTransferRequest().getDeliveryDate() != null) {
                calendar1.setTime(getTransferRequest().getDeliveryDate());
            }
            fragment =
                    CalendarFragment.newInstance(viewModel.getHolidays(), min, calendar1.getTimeInMillis(),
                            yearMillis,
                            true, getString(R.string.transfer_calendar_title));
        }
        analytics.trackState("Date Selection", "Transfer Funds", null);
        NavigationHelper.showFragment(this, fragment, true, null);
    }

    /**
     * Resets state, returns to the first back-stack entry and refetches accounts; the account
     * result then shows a fresh form when there are enough accounts.
     */
    public void cancelTransferEdit() {
        resetTransferState();
        NavigationHelper.popToFirst(this);
        viewModel.fetchTransferAccounts();
    }

    public void onContributionYearSelected(String contributionYear) {
        // The year is stored on the request before the picker is popped, then the form is told.
        getTransferRequest().setContributionYear(contributionYear);
        NavigationHelper.popBackStack(this);
        androidx.fragment.app.Fragment fragment = getTransferFragment();
        Objects.requireNonNull(fragment);
        ((TransferFragment) fragment).onContributionYearChanged(contributionYear);
    }

    @Override
    public void openNoteToSelf() {
        analytics.trackState("Note Selection", "Transfer Funds", null);
        // The notes screen opens with the current note so it can be edited.
        NavigationHelper.showFragment(this,
                TransferNotesFragment.Companion.newInstance(getTransferRequest().getNoteToSelf()),
                true, null);
    }

    public void showServiceError(ServiceError errInfo) {
        // Shows the error's own title and message with only an OK button.
        if (!isFinishing()) {
            showDialog2(errInfo.getTitle(), errInfo.getMessage(),
                    getString(R.string.ok_button), null, null, null);
        }
    }

    /**
     * Pops the frequency list, updates the form for the current mode, then recalculates so the
     * minimum date and speed follow the new one-time or recurring choice.
     */
    @Override
    public void onFrequencySelected(String frequency) {
        NavigationHelper.popBackStack(this);
        if (viewModel.isEditMode()) {
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onFrequencyUpdated(frequency);
        } else {
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onFrequencySelected(frequency);
        }
        requestRecalculation();
    }

    // Reloads the transfer speeds and applies the new delivery date once they arrive.
    public void requestRecalculation() {
        refreshPending = true;
        requestTransferSpeed();
    }

    /**
     * Dispatches on the option label text. Number and amount open entry screens whose results
     * return through onNumberSelected and onAmountSelected; date opens an end-date calendar;
     * until-cancel updates the form directly. Any other label does nothing.
     */
    @Override
    public void onFrequencyOptionSelected(String frequency) {
        if (frequency.equalsIgnoreCase(getString(R.string.transfer_frequency_number_label))) {
            NavigationHelper.showFragment(this, new TransferNumberFragment(), true, null);
        } else if (frequency
                .equalsIgnoreCase(getString(R.string.transfer_frequency_amount_label))) {
            amountEditMode = true;
            BigDecimal amount = BigDecimal.ZERO;
            // The end-amount screen starts at the stored limit, or at zero when there is none.
            if (viewModel.getSelectedTransfer() != null && viewModel.getSelectedTransfer().getAmountLimit() != null) {
                amount = viewModel.getSelectedTransfer().getAmountLimit();
            }
            NavigationHelper.showFragment(this,
                    AmountFragment.newInstance(amount, true,
                            getString(R.string.transfer_EndAmount_title)), true, null);
        } else if (frequency
                .equalsIgnoreCase(getString(R.string.transfer_frequency_date_label))) {
            // dateEditMode makes the next calendar pick count as a final date; without a stored
            // final date, the next occurrence is preselected.
            dateEditMode = true;
            Date finalDeliveryDate = getTransferRequest().getFinalDeliveryDate() != null
                    ? getTransferRequest().getFinalDeliveryDate()
                    : computeNextDate(1);
            // Internal end dates are limited to one year, external ones to the five-year maximum.
            long yearMillis = isInternalTransfer2()
                                      ? viewModel.getOneYearMillis() : viewModel.getFiveYearMaxMillis();
            if (isInternalTransfer2()) {
                NavigationHelper.showFragment(this,
                        CalendarFragment.newInstanceWithEndCalendar(null, computeNextDate(1).getTime(),
                                finalDeliveryDate.getTime(), yearMillis, false, false,
                                getString(R.string.transfer_endDate_title)),
                        true, null);
            } else {
                // Without endDate the external end-date calendar cannot be built yet; the speed
                // load opens it once endDate is known.
                if (endDate != null) {
                    NavigationHelper.showFragment(
                            this, CalendarFragment.newInstanceWithEndCalendar(
                                    viewModel.getHolidays(),
                                    computeNextDate(1).getTime(),
                                    finalDeliveryDate.getTime(),
                                    yearMillis,
                                    true,
                                    true,
                                    getString(R.string.transfer_endDate_title)
                            ), true, null
                    );
                } else {
                    endDateSelectionPending = true;
                    requestTransferSpeed();
                }
            }
            analytics.trackState("End Date Selection", "Transfer Funds", null);
        } else if (frequency
                .equalsIgnoreCase(getString(R.string.transfer_frequency_till_cancel_label))) {
            // Until-cancel needs no input: the options screen is popped and the form receives the
            // label as its duration.
            NavigationHelper.popBackStack(this);
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onDurationChanged(frequency);
        }
    }

    @Override
    public void openFrequencyOptions() {
        // A one-time transfer into a "cda" account returns here without opening the frequency
        // list.
        if (getTransferRequest().getToAccount() != null
                && getTransferRequest().getToAccount().getAccountType() != null
                && getTransferRequest().getToAccount().getAccType().equalsIgnoreCase("cda")
                && getTransferRequest().getFrequency() != null
                && getTransferRequest().getFrequency()
                .equalsIgnoreCase(getString(R.string.transfer_frequency_one_time_transfer))) {
            return;
        }

        // 2 for external, 1 for internal and 0 for any managed-investment side; the managed check
        // runs first, so it wins over internal.
        int accountType = 2;
        if (hasRestrictedAccount()) {
            accountType = 0;
        } else if (isInternalTransfer2()) {
            accountType = 1;
        }
        NavigationHelper.showFragment(this,
                TransferFrequencyFragment.Companion.newInstance(accountType, restrictedFrequencies),
                true, null);
        analytics.trackState("Transfer Frequency", "Transfer Funds", "");
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on the screen on top of the container and on edit mode.
        Fragment f = NavigationHelper.findFragment(this, R.id.container);
        if (f instanceof TransferConfirmationFragment) {
            // Edit flows return the edited request to the caller under editTransferObjectKey and
            // finish; new transfers start over instead of leaving.
            if (viewModel.isEditMode()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("editTransferObjectKey", getTransferRequest());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                cancelTransferEdit();
            }
        } else if (f instanceof TransferFragment){
            // Back on the form in edit mode abandons the edit with RESULT_CANCELED; otherwise the
            // default back behaviour applies.
            if (viewModel.isEditMode()) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the component is built and injects the factory and trackers,
        // setupViewModel then needs the factory, and initFromIntent needs the view model and its
        // observers.
        super.onCreate(savedInstanceState);

        AppComponent savedComponent = AllyBankApplication.getComponent();
        Objects.requireNonNull(savedComponent);
        AppComponent originComponent = savedComponent;
        AppComponent2 component = AppComponent2.Companion.get(originComponent);
        diComponent = AppComponentImpl.factory().create(originComponent, component);
        diComponent.inject(this);

        setupViewModel();
        initFromIntent();
        NavigationHelper.setupActionBar(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        // Kept so getTransfersMenu can return it.
        transfersMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /** The options menu made in onCreateOptionsMenu, or null before it is made. */
    public Menu getTransfersMenu() {
        return transfersMenu;
    }

    /** The row chosen on the frequency list (counted as the list shows), or -1 when none is. */
    public int getSelectedFrequencyPosition() {
        return selectedFrequencyPosition;
    }

    public void setSelectedFrequencyPosition(int position) {
        selectedFrequencyPosition = position;
    }

    /** Whether the frequency list offers "One Time"; removeOneTimeFrequency takes it off. */
    public boolean isShowOneTimeFrequency() {
        return showOneTimeFrequency;
    }

    public void removeOneTimeFrequency() {
        showOneTimeFrequency = false;
    }

    /** Goes back to the screen under the current one (the help screen's Done button). */
    public void showPreviousFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * A new or restored transfer is saved to the session before the view model is released, so the
     * next launch can restore it; edits are not saved. getTransferRequest reads viewModel, so the
     * save must come before the fields are nulled below.
     */
    @Override
    protected void onDestroy() {
        if (eventLogger != null) {
            eventLogger.clearEvent(PaymentAction.TransferAction.INSTANCE);
        }

        if (!viewModel.isEditMode() && getTransferRequest() != null) {
            AppSession.getInstance().setTransferRequest(getTransferRequest());
        }

        viewModel.onCleared();
        holidayDates.clear();

        viewModel = null;
        viewModelFactory = null;
        diComponent = null;
        analytics = null;
        eventLogger = null;
        pendingError = null;
        selectedDeliveryDate = null;
        endDate = null;
        endDateCalendar = null;
        customStartCalendar = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the help intent when the factory returns one; the item is passed to
        // the superclass either way.
        if (item.getItemId() == R.id.action_help) {
            Intent intent = IntentFactory2.INSTANCE.createHelpIntent(7);
            if (intent != null) {
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConsentResult(String option) {
        // Matches the chosen option's text against resource strings; any other option does
        // nothing.
        if (option.equalsIgnoreCase(getString(R.string.transfer_limit_check_text))) {
            showLimitCheck();
        } else if (option.equalsIgnoreCase(getString(R.string.sharedCallAlly))) {
            showCallAllyDialog(getString(R.string.navigation_call_ally),
                    getString(R.string.navigation_call_ally_bank_number));
        }
    }

    @Override
    public void openContributionYearPicker() {
        Fragment fragment = new ContributionYearFragment();
        Bundle bundle = new Bundle();
        // The offered years depend on the request's delivery date and travel in the
        // CONTRIBUTION_YEARS argument.
        bundle.putStringArrayList("CONTRIBUTION_YEARS",
                viewModel.getAvailableYears(getTransferRequest().getDeliveryDate()));
        fragment.setArguments(bundle);
        NavigationHelper.showFragment(this, fragment, true, null);
        analytics.trackState("Transfer Contribution Year", "Transfer Funds", "");
    }

    public void markRestricted() {
        restrictedFrequencies = true;
    }

    /**
     * Read by openDatePicker's internal branch as the calendar's starting day.
     */
    public void setCustomStartCalendar(Calendar calendar) {
        customStartCalendar = calendar;
    }

    /**
     * Cached speeds are dropped first. A managed-investment account whose retirement indicator is
     * true opens BindingTarget with the account in its arguments and leaves the picker in place; a
     * null indicator counts as false. Any other account goes through the same steps as a
     * from-account choice.
     */
    @Override
    public void onIraAccountSelected(Account2 account) {
        viewModel.invalidateTransferSpeeds();
        if (account.isManagedInvestment() && Boolean.TRUE.equals(account.getRetirementIndicator())) {
            Fragment fragment = new BindingTarget();
            Bundle bundle = new Bundle();
            bundle.putParcelable("SELECTED_IRA_ACCOUNT", account);
            fragment.setArguments(bundle);
            NavigationHelper.showFragment(this, fragment, true, null);
        } else {
            NavigationHelper.popBackStack(this);
            androidx.fragment.app.Fragment fragment = getTransferFragment();
            Objects.requireNonNull(fragment);
            ((TransferFragment) fragment).onFromAccountSelected(account);
            requestRecalculation();
            eventLogger.trackEvent(PaymentAction.TransferAction.INSTANCE);
        }
    }
}
