/*
 * Runs the transfer form: it binds the input widgets, writes each user choice into the
 * TransferRequest held by the activity-scoped TransferActivityViewModel, and recomputes which
 * fields are shown, enabled, labelled and warned. Pickers are opened through the host's
 * TransferFormListener, and the host reports results back through the public on…Selected/Changed
 * callbacks. Each callback writes the widget and the request together, then reruns the refresh
 * steps it affects, usually ending with updateSubmitButton. onCreateView must bind the widgets
 * before onActivityCreated injects dependencies, fetches both view models, resets the widgets and
 * sets the form up for add, restore or edit mode. Submission goes through TransferActivity,
 * sometimes after a dialog that moves the start date to the next business day.
 */
package app.transfers.viewmodel;

import form.TransferFormListener;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed;
import com.dralevan.MobileBanking.transfers.model.TransferRequest;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.dralevan.MobileBanking.transfers.ui.widgets.TransferAccountView;
import com.dralevan.MobileBanking.transfers.ui.widgets.TransferBucketView;
import com.dralevan.MobileBanking.transfers.ui.widgets.TransferInputView;
import com.dralevan.design.ui.base.BaseFragment;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.amount2.TransferBucketsFragment;
import app.assets.FragmentExtensionsKt;
import app.assets.NavigationHelper;
import app.di3.TransferFragmentsKt;
import app.format.DateUtils2;
import app.tracking2.AnalyticsTracker;
import app.transfers.viewmodel2.TransferLimits;
import app.transfers.viewmodel2.TransferActivityViewModel;
import app.util3.HtmlUtils;
import transfer2.TransferSpeedFragment;
import transfers.model.TransferAction;
import transfers.model.TransferSeriesType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The form's data is not kept in fragment fields: every getter and setter goes through
 * getTransferRequest(), which reads the shared view model. Fragment fields only hold widgets,
 * collaborators and a few UI flags.
 */
public class TransferFragment extends BaseFragment {

    // Injected dependencies
    @Inject ViewModelProvider.Factory viewModelFactory;
    /**
     * Filled by the transfers component in onActivityCreated. It records screen states such as the
     * landing, edit and ready-to-submit states, and the bucket button action.
     */
    @Inject AnalyticsTracker analytics;

    // Non-injected dependencies
    private app.transfers.viewmodel.TransferViewModel viewModel;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the host. It supplies
     * the selected TransferRequest, the transfer mode, the account lists, the bucket state and the
     * date helpers.
     */
    private TransferActivityViewModel sharedViewModel;

    /**
     * Used for business-day date arithmetic, progress display and every submit call
     * (validateAndSubmit, submitTransfer).
     */
    private TransferActivity transferActivity;
    /**
     * Target of every picker click handler; it opens the account, amount, frequency, date,
     * duration, contribution year and note pickers.
     */
    private TransferFormListener transferListener;

    // Form state
    private boolean skipBackPrompt = true;
    /**
     * Controls only the submit-changes button, through updateSubmitEnabled. applySpeedError clears
     * it when a non-internal transfer gets a date warning. onSpeedDateChangedPublic sets it again
     * once speedChanged is true.
     */
    private boolean submitEnabled = true;

    /**
     * Compares case-insensitively against the request's current frequency and returns false when
     * none is set. getFrequency2 needs a non-null request.
     */
    private boolean isSameFrequency(String frequency) {
        return getFrequency2() != null && getFrequency2().equalsIgnoreCase(frequency);
    }

    /**
     * Case-insensitive, null-safe match of an account type against "cda"; loadDefaultAccounts uses
     * it for the secondary account.
     */
    private boolean isCdaType(String type) {
        return type != null && type.equalsIgnoreCase("cda");
    }
    /**
     * Reports whether the duration field is shown, not whether it accepts input.
     * applyStandardSpeedHint shows the field but disables it, and this still returns true.
     */
    public boolean isDurationEnabled() {
        return durationView.isFieldShown();
    }

    /**
     * True when the destination is a managed investment and the source is a savings type or has
     * type "cmg". onFromAccountSelected then drops the destination, but onToAccountSelected does
     * not check this pairing.
     */
    private boolean isToAccountEligible() {
        return getFromAccount2() != null && getToAccount2() != null
                && getToAccount2().isManagedInvestment()
                && (getFromAccount2().isSavingsType()
                || getFromAccount2().getAccType().equalsIgnoreCase("cmg"));
    }

    private boolean hasAmount() {
        return getTransferRequest() != null && getTransferRequest().getAmount() != null;
    }
    /**
     * Also true when either account is missing, because the external checks return false without
     * an account. An empty request therefore counts as internal, and setDateHint suppresses hints
     * for it.
     */
    public boolean isInternalTransfer() {
        return !isFromAccountExternal() && !isToAccountExternal();
    }

    private boolean hasToAccount() {
        return getTransferRequest() != null && getTransferRequest().getToAccount() != null;
    }

    /**
     * Together with isExternalOneTime, this covers every one-time request. showEditTransfer uses
     * the pair to hide the duration row.
     */
    private boolean isInternalOneTime() {
        return isInternalTransfer() && getTransferRequest().isOneTimeTransfer();
    }
    private boolean hasDeliveryDate() {
        return getTransferRequest() != null && getTransferRequest().getDeliveryDate() != null;
    }

    private boolean hasFrequency() {
        return getTransferRequest() != null && getTransferRequest().getFrequency() != null;
    }

    private boolean hasFromAccount() {
        return getTransferRequest() != null && getTransferRequest().getFromAccount() != null;
    }

    /**
     * False when there is no source account, so a half-filled form is never treated as external.
     */
    private boolean isFromAccountExternal() {
        return hasFromAccount() && getTransferRequest().getFromAccount().isExternalAccount();
    }

    private boolean isToAccountExternal() {
        return hasToAccount() && getTransferRequest().getToAccount().isExternalAccount();
    }

    /**
     * Both accounts external is a pairing that the account callbacks reject.
     */
    private boolean bothAccountsExternal() {
        return isFromAccountExternal() && isToAccountExternal();
    }

    /**
     * Two managed investment accounts are also rejected as a pair by both account callbacks.
     */
    private boolean bothAccountsEligible() {
        return getFromAccount2() != null
                && getToAccount2() != null
                && getFromAccount2().isManagedInvestment()
                && getToAccount2().isManagedInvestment();
    }

    /**
     * Relies on Account2.equals. Picking the same account on both sides clears the other side.
     */
    private boolean sameAccounts() {
        return getFromAccount2() != null
                && getToAccount2() != null
                && getFromAccount2().equals(getToAccount2());
    }

    private boolean isExternalOneTime() {
        return !isInternalTransfer() && getTransferRequest().isOneTimeTransfer();
    }
    /**
     * Null-safe; the status must equal "Active" case-insensitively. For example, "active" passes
     * and a null status fails.
     */
    private boolean isActiveAccount(Account2 account) {
        return account != null
                && account.getAccountStatus() != null
                && account.getAccountStatus().equalsIgnoreCase("Active");
    }

    /**
     * Order matters. refreshTransferType resets frequency, duration and date first, so the
     * warning, visibility, label and enablement steps read the reset request. updateSubmitButton
     * runs last, after buckets are settled.
     */
    private void refreshAll() {
        refreshTransferType();
        updateAmountWarning();
        updateNoteVisibility();
        updateInvestVisibility();
        updateSubmitLabel();
        refreshInputEnablement();
        updateBuckets();
        updateSubmitButton();
    }

    /**
     * Runs only once both accounts are set. It forces a one-time frequency and clears duration and
     * date. An internal pair then gets the default start date. If either account is external, the
     * note is cleared and the date stays empty, so submit remains disabled until a date is picked.
     */
    private void refreshTransferType() {
        if (hasFromAccount() && hasToAccount()) {
            setOneTimeFrequency();
            resetDurationState();
            resetDate();
            if (!isFromAccountExternal() && !isToAccountExternal()) {
                setDefaultStartDate();
            } else {
                clearNote();
            }
        }
    }

    /**
     * Confirming runs onStartDateConfirmed, which moves the dates and submits. submitOrConfirm
     * shows this dialog for external recurring transfers marked immediate.
     */
    private void showStartDateDialog() {
        showDialog(
                getString(R.string.transfer_startDate_title),
                getString(R.string.transfer_startDateChangedToNextBusinessDay),
                getString(com.dralevan.R.string.ok),
                getString(com.dralevan.R.string.cancel),
                false, this::onStartDateConfirmed, null, null, null)
        ;
    }

    /**
     * Same texts as showStartDateDialog, but confirming runs confirmNextBusinessDay.
     * onSubmitChangesClicked uses it when an edited transfer with an external account is
     * immediate.
     */
    private void showNextBusinessDayDialog() {
        showDialog(
                getString(R.string.transfer_startDate_title),
                getString(R.string.transfer_startDateChangedToNextBusinessDay),
                getString(com.dralevan.R.string.ok),
                getString(com.dralevan.R.string.cancel),
                false, this::confirmNextBusinessDay, null, null, null)
        ;
    }

    /**
     * Must run after onCreateView has bound the widgets. Most handlers only ask transferListener
     * to open a picker; the speed info and bucket handlers navigate directly.
     */
    private void bindClickListeners() {
        speedInfoMessage.setOnClickListener(this::onSpeedInfoClicked);
        fromAccountView.setOnClickListener(this::onFromAccountClicked);
        toAccountView.setOnClickListener(this::onToAccountClicked);
        amountView.setOnClickListener(this::onAmountClicked);
        bucketView.setOnClickListener(this::onBucketClicked);
        contributionYearView.setOnClickListener(this::onContributionYearClicked);
        frequencyView.setOnClickListener(this::onFrequencyClicked);
        dateView.setOnClickListener(this::onDateClicked);
        durationView.setOnClickListener(this::onDurationClicked);
        noteView.setOnClickListener(this::onNoteClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
        submitChangesButton.setOnClickListener(this::onSubmitChangesClicked);
    }

    // Moves the delivery date to the next business day and resubmits the edited transfer.
    private Unit confirmNextBusinessDay() {
        // Unlike onStartDateConfirmed, it leaves the final delivery date alone and calls
        // submitTransfer directly instead of validateAndSubmit. The progress dialog is shown
        // first.
        setDeliveryDate2(transferActivity.nextBusinessDay(getTransferRequest().getDeliveryDate()));
        transferActivity.showProgressDialog();
        transferActivity.submitTransfer();
        // Both dialog callbacks return Unit because showDialog receives them as Kotlin functions.
        return Unit.INSTANCE;
    }

    /**
     * Moves the chosen delivery date to the next business day. For a new transfer with a final
     * date, it also keeps that final date after a floor, then validates and submits.
     */
    private Unit onStartDateConfirmed() {
        TransferRequest request = getTransferRequest();
        Date selectedDate = request.getDeliveryDate();
        selectedDate = transferActivity.nextBusinessDay(selectedDate);
        setDeliveryDate2(selectedDate);

        // Skipped in edit mode and for transfers without a final date. Only the start date moves
        // then.
        if (!sharedViewModel.isEditMode() && request.getFinalDeliveryDate() != null) {
            Date minDate = transferActivity.computeNextDate(2);
            Date finalDate = request.getFinalDeliveryDate();

            // Example: if the final date is on or before computeNextDate(2), the
            // business-day-adjusted minDate replaces it; a later final date is only adjusted.
            // setFinalDeliveryDate2 also rewrites the duration text and clears number and amount
            // limit.
            if (finalDate.before(minDate) || finalDate.equals(minDate)) {
                setFinalDeliveryDate2(transferActivity.adjustToBusinessDay(minDate));
            } else {
                setFinalDeliveryDate2(transferActivity.adjustToBusinessDay(finalDate));
            }
        }

        transferActivity.validateAndSubmit();
        return Unit.INSTANCE;
    }

    /**
     * Keeps the widget and the request in step; null routes to clearFromAccount, which clears
     * both.
     */
    private void setFromAccount2(Account2 account) {
        if (account != null) {
            fromAccountView.setAccount(account, true); // From account
            getTransferRequest().setFromAccount(account);
        } else {
            clearFromAccount();
        }
    }

    private void setToAccount2(Account2 account) {
        if (account != null) {
            toAccountView.setAccount(account, false); // To account
            getTransferRequest().setToAccount(account);
        } else {
            clearToAccount();
        }
    }

    /**
     * The year field is enabled or disabled through isDateRestricted, using the current delivery
     * date and recurring flag. Setting a year before a date passes a null date.
     */
    private void setContributionYear2(String year) {
        contributionYearView.setFieldValue(year);
        getTransferRequest().setContributionYear(year);
        contributionYearView.setViewEnabled(sharedViewModel.isDateRestricted(
                getTransferRequest().getDeliveryDate(), getTransferRequest().isRecurringTransfer()));
    }

    /**
     * Only a non-null amount recomputes the amount warning; null clears the widget and the request
     * amount.
     */
    private void setAmount2(BigDecimal amount) {
        if (amount != null) {
            setAmountField(amount);
            updateAmountWarning();
        } else {
            clearAmount();
        }
    }

    /**
     * The widget shows text from TransferFormatter.formatDateOrToday, while the request keeps the
     * raw Date.
     */
    private void setDeliveryDate2(Date date) {
        String formatted = app.transfer.mapper.TransferFormatter.INSTANCE.formatDateOrToday(getResources(), date);
        dateView.setFieldValue(formatted);
        getTransferRequest().setDeliveryDate(date);
    }

    private void setDeliveryDateAndHint(Date date, String msg) {
        setDeliveryDate2(date);
        setDateHint(msg);
    }

    /**
     * Hints appear only for transfers with an external account. Internal transfers get a null hint
     * whatever the message. An empty string from an external caller is still passed to the view.
     */
    private void setDateHint(String msg) {
        if (msg != null && !isInternalTransfer()) {
            dateView.setFieldHint(msg);
        } else {
            dateView.setFieldHint(null);
        }
    }

    private void setDateWarning(String msg) {
        dateView.setFieldWarning(msg);
    }

    /**
     * Writes the display text and the request frequency; onFrequencySelected adds the duration and
     * date side effects.
     */
    private void setFrequency2(String frequency) {
        frequencyView.setFieldValue(frequency);
        getTransferRequest().setFrequency(frequency);
    }

    /**
     * Writes only the display text into request.duration. The structured duration fields (number,
     * final date, amount limit) are left to the callers.
     */
    private void setDuration2(String duration) {
        durationView.setFieldValue(duration);
        getTransferRequest().setDuration(duration);
    }

    private void setDurationLabel(String label) {
        durationView.setFieldLabel(label);
    }

    private void setDurationHint(String hint) {
        durationView.setFieldHint(hint);
    }

    private void setDurationWarning(String msg) {
        durationView.setFieldWarning(msg);
    }

    private void setNoteToSelf2(String noteTxt) {
        noteView.setFieldValue(noteTxt);
        getTransferRequest().setNoteToSelf(noteTxt);
    }

    /**
     * The duration kinds are mutually exclusive: a count, a final date, an amount limit or
     * until-cancel. Example: "5" becomes the formatted count text, number is "5", and the final
     * date and amount limit are nulled.
     */
    private void setNumberOfTransfers(String value) {
        setDuration2(String.format(getString(R.string.transfer_after_numberOfTransfers), value));
        getTransferRequest().setNumber(value);
        getTransferRequest().setFinalDeliveryDate(null);
        getTransferRequest().setAmountLimit(null);
    }

    /**
     * Selects the final-date kind. number becomes "" rather than null; populateFields treats both
     * as absent because it requires a non-empty number.
     */
    private void setFinalDeliveryDate2(Date date) {
        String formatted = app.transfer.mapper.TransferFormatter.INSTANCE.formatDateOrToday(getResources(), date);
        setDuration2(formatted);
        getTransferRequest().setFinalDeliveryDate(date);
        getTransferRequest().setAmountLimit(null);
        getTransferRequest().setNumber("");
    }

    /**
     * Selects the amount-limit kind. The duration text is the formatted currency amount inside the
     * transfer_amountLimit_transfered string.
     */
    private void setAmountLimit2(BigDecimal amount) {
        setDuration2(String.format(getString(R.string.transfer_amountLimit_transfered),
                app.util3.CurrencyFormatter.formatBigDecimal(amount)));
        getTransferRequest().setAmountLimit(amount);
        getTransferRequest().setNumber("");
        getTransferRequest().setFinalDeliveryDate(null);
    }

    /**
     * Does nothing until both accounts are set, so initView's disabled state holds. A managed,
     * non-IRA investment source locks frequency to one-time and clears the duration; other sources
     * unlock frequency.
     */
    private void refreshInputEnablement() {
        if (hasFromAccount() && hasToAccount()) {
            amountView.setViewEnabled(true);
            if (getTransferRequest().isFromAccountInvestAndManagedAndNonIRA()) {
                setOneTimeFrequency();
                resetDurationState();
                frequencyView.setViewEnabled(false);
            } else {
                frequencyView.setViewEnabled(true);
            }
            dateView.setViewEnabled(true);
            noteView.setViewEnabled(true);
        }
    }

    /**
     * External recurring transfers marked immediate must first confirm the move to the next
     * business day; everything else validates and submits at once.
     */
    private void submitOrConfirm() {
        if (getTransferRequest().isExternalRecurring() && getTransferRequest().isImmediateTransfer()) {
            showStartDateDialog();
        } else {
            transferActivity.validateAndSubmit();
        }
    }

    /**
     * Submit is enabled only when both accounts, amount, delivery date and frequency are present
     * and viewModel.requiresAdditionalConfirmation returns true. Each enabled evaluation logs the
     * ready state again.
     */
    private void updateSubmitButton() {
        if (hasFromAccount() && hasToAccount()
                && hasAmount()
                && viewModel.requiresAdditionalConfirmation(getTransferRequest())
                && hasDeliveryDate()
                && hasFrequency()) {
            submitButton.setEnabled(true);
            analytics.trackState("Transfer Ready to Submit", "Transfer Funds", "");
        } else {
            submitButton.setEnabled(false);
            if (sharedViewModel.getTransferMode()
                    == TransferAction.ADD_NEW_TRANSFER) {
                // skipBackPrompt starts true and is only ever set to false. In add mode, the first
                // incomplete evaluation is skipped and every later one calls trackTransferStart.
                if (skipBackPrompt) {
                    skipBackPrompt = false;
                } else {
                    transferActivity.trackTransferStart();
                }
            }
        }
    }

    /**
     * Hides the duration row and nulls all four duration fields in the request, so a hidden row
     * leaves no stale count, date or limit.
     */
    private void resetDurationState() {
        hideDurationInput();
        clearDurationFields();
    }

    private void hideDurationInput() {
        durationView.setFieldShown(false);
    }

    /**
     * Shows the duration row and enables it; setDurationForFrequency disables it again for invest
     * transfers.
     */
    private void enableDuration() {
        durationView.setViewEnabled(true);
        durationView.setFieldShown(true);
    }

    /**
     * Used only when editing an external one-time transfer. It reconciles the stored speed with
     * the speeds now offered. If the list is empty or no speed is stored, nothing changes. A
     * next-day speed that is still offered keeps its date and hint. If only a standard one-time
     * speed is offered, the request is downgraded to "Standard" and a warning is shown.
     */
    private void applyTransferSpeed(TransferRequest request) {
        List<NDTTransferSpeed> ndtTransferSpeedList =
                request.getNDTTransferSpeedForEditTransfer();
        String eligibilityErrorCode = request.getNDTTransferSpeedErrorCode();
        transferSpeed = request.getTransferSpeed();
        if (!ndtTransferSpeedList.isEmpty() && transferSpeed != null) {
            if (app.transfer.mapper.TransferFormatter.INSTANCE.isNextDaySpeed(transferSpeed)) {
                if (app.transfer.mapper.TransferFormatter.INSTANCE.containsNextDaySpeed(ndtTransferSpeedList)) {
                    ndtWarningText.setVisibility(View.GONE);
                    setDeliveryDate2(request.getDeliveryDate());
                    setDateHint(request.getTransferSpeedMsg());
                } else if (app.transfer.mapper.TransferFormatter.INSTANCE.findStandardOneTimeSpeed(ndtTransferSpeedList) != null) {
                    request.setTransferSpeed("Standard");
                    // The warning text depends on the error code. Without the listed code, the
                    // lost-eligibility text and any speed hint are shown. With it, the downgrade
                    // text is shown and applySpeedError disables submit changes.
                    if (!eligibilityErrorCode.contains("USB_BUS_626")) {
                        ndtWarningText.setText(getString(R.string.transfer_lost_ndt_eligibility_update_speed));
                        ndtWarningText.setVisibility(View.VISIBLE);
                        if (request.getTransferSpeedMsg() != null && !request.getTransferSpeedMsg().trim().isEmpty()) {
                            setDateHint(request.getTransferSpeedMsg());
                        }
                    } else {
                        ndtWarningText.setText(getString(R.string.transfer_speed_downgrade));
                        ndtWarningText.setVisibility(View.VISIBLE);
                        applySpeedError(getString(R.string.transfer_date_second_field));
                    }
                    // After a downgrade, speedChanged is set so the next speed date clears the
                    // warning. The duration row is repurposed to display the speed.
                    transferSpeed = "Standard";
                    String secondFieldHintMsg = getString(R.string.transfer_standard_speed_second_field);
                    String warningMsg = getString(R.string.transfer_speed_warning);
                    speedChanged = true;
                    applyStandardSpeedHint(secondFieldHintMsg, warningMsg);
                }
            } else if (transferSpeed.equalsIgnoreCase("Standard")) {
                if (app.transfer.mapper.TransferFormatter.INSTANCE.containsNextDaySpeed(ndtTransferSpeedList)) {
                    setDeliveryDate2(request.getDeliveryDate());
                    setDateHint(request.getTransferSpeedMsg());
                    transferSpeed = "Next Day";
                } else {
                    setDeliveryDate2(request.getDeliveryDate());
                    setDateHint(request.getTransferSpeedMsg());
                }
            }
        }
    }

    /**
     * Reuses the duration row, disabled, as a read-only speed display. Example: speed "Standard"
     * shows "Standard " plus the lower-cased speed hint label, with the given hint and warning
     * underneath.
     */
    private void applyStandardSpeedHint(String hint, String warning) {
        if (transferSpeed != null) {
            durationView.setFieldShown(true);
            durationView.setViewEnabled(false);
            setDurationLabel(getString(R.string.transfer_speed_hint));
            setDuration2(transferSpeed + " " +
                    getString(R.string.transfer_speed_hint).toLowerCase(java.util.Locale.getDefault()));
            setDurationHint(hint);
            setDurationWarning(warning);
        }
    }

    /**
     * Derives the contribution year from the delivery date through sharedViewModel.getYearString.
     */
    private void setContributionYearFromDate() {
        setContributionYear2(sharedViewModel.getYearString(getTransferRequest().getDeliveryDate()));
    }

    /**
     * The shared view model chooses the calendar from the invest flag. The same Calendar goes to
     * the activity as its custom start calendar, and its time becomes the delivery date.
     */
    private void setDefaultStartDate() {
        Calendar calendar = sharedViewModel.getCalendarForDelivery(getTransferRequest().isInvestTransfer());
        transferActivity.setCustomStartCalendar(calendar);
        setDeliveryDate2(calendar.getTime());
    }

    /**
     * A null frequency or "One time transfer" hides the duration row; any other frequency shows
     * and enables it. Invest transfers keep it shown but disabled.
     */
    private void setDurationForFrequency(String frequency) {
        if (frequency == null || frequency.equalsIgnoreCase("One time transfer")) {
            hideDurationInput();
        } else {
            enableDuration();
        }
        if (getTransferRequest().isInvestTransfer()) {
            durationView.setViewEnabled(false);
        }
    }

    /**
     * Button text and notice both come from the transfer view model for the current request; the
     * notice is always made visible.
     */
    private void setupBuckets() {
        bucketView.setBucketSelection(viewModel.getBucketButtonText(sharedViewModel.getSelectedTransfer()));
        bucketView.setNoticeVisibility(true);
        bucketView.setBucketNotice(viewModel.getBucketNoticeText(sharedViewModel.getSelectedTransfer()));
    }

    /**
     * Edit mode shows the submit-changes button and locks the fields. Add mode repopulates an
     * existing request or, if none exists, creates one before loading default accounts, because
     * every setter writes into getTransferRequest(). Restore mode clears buckets, repopulates and
     * switches to add mode.
     */
    private void initFormForMode() {
        if (sharedViewModel.getTransferMode() == TransferAction.EDIT_TRANSFER) {
            submitButton.setVisibility(View.GONE);
            submitChangesButton.setVisibility(View.VISIBLE);
            showEditTransfer(getTransferRequest());
        } else {
            submitButton.setVisibility(View.VISIBLE);
            submitChangesButton.setVisibility(View.GONE);
            submitButton.setEnabled(false);
            TransferAction mode = sharedViewModel.getTransferMode();
            if (mode == TransferAction.ADD_NEW_TRANSFER) {
                if (getTransferRequest() != null) {
                    populateFields(getTransferRequest());
                } else {
                    sharedViewModel.setSelectedTransfer(new TransferRequest());
                    loadDefaultAccounts();
                }
            } else if (sharedViewModel.getTransferMode() == TransferAction.RESTORE_TRANSFER) {
                sharedViewModel.clearBuckets();
                populateFields(getTransferRequest());
                sharedViewModel.setTransferMode(TransferAction.ADD_NEW_TRANSFER);
            }
        }
    }

    /** Loads default source/destination accounts based on available lists. */
    private void loadDefaultAccounts() {
        // Picks accounts only when the lists leave no choice. One source and one destination are
        // set directly. Otherwise, one source plus one secondary account, both Active and the
        // secondary of type cda, are set and a recalculation is requested. Otherwise, a single
        // source goes through onFromAccountSelected, which may auto-pick a destination. Any other
        // case leaves the form empty.
        if (getPrimaryAccounts().size() == 1 && getDestinationAccounts().size() == 1) {
            setFromAccount2(getPrimaryAccounts().get(0));
            setToAccount2(getDestinationAccounts().get(0));
            refreshAll();
        } else if (getSourceAccounts().size() == 1 && getSecondaryAccounts().size() == 1) {
            Account2 source = getSourceAccounts().get(0);
            Account2 secondary = getSecondaryAccounts().get(0);
            if (isActiveAccount(source) && isActiveAccount(secondary)
                    && isCdaType(secondary.getAccType())) {
                setFromAccount2(source);
                setToAccount2(secondary);
                refreshAll();
                transferActivity.requestRecalculation();
            }
        } else if (getPrimaryAccounts().size() == 1) {
            onFromAccountSelected(getPrimaryAccounts().get(0));
        }
    }

    /**
     * Acts only when bank plus investment source accounts total exactly two. Example: sources
     * {checking, brokerage} with brokerage chosen as destination leave checking as the source. If
     * the destination is in neither list, remove does nothing and the first of the two is chosen.
     */
    private void replaceFromAccount(Account2 currentTo) {
        List<Account2> bankAccounts = sharedViewModel.getBankAccounts(sharedViewModel.getAccounts().getFromAccountsList());
        List<Account2> investAccounts = sharedViewModel.getInvestmentAccounts(sharedViewModel.getAccounts().getFromAccountsList());
        if (bankAccounts != null && investAccounts != null
                && bankAccounts.size() + investAccounts.size() == 2) {
            List<Account2> combined = new ArrayList<>(bankAccounts);
            combined.addAll(new ArrayList<>(investAccounts));
            combined.remove(currentTo);
            if (!combined.isEmpty()) setFromAccount2(combined.get(0));
        }
    }

    /**
     * Same two-account rule for destinations, followed by a second rule that can override it: a
     * single bank destination different from the source is chosen. Example: bank {savings},
     * investment {ira} and source checking give savings from both rules; source savings gives ira,
     * and the second rule is skipped.
     */
    private void replaceToAccount(Account2 currentFrom) {
        List<Account2> toBankAccounts = sharedViewModel.getBankAccounts(sharedViewModel.getAccounts().getToAccountsList());
        List<Account2> toInvestAccounts = sharedViewModel.getInvestmentAccounts(sharedViewModel.getAccounts().getToAccountsList());
        if (toBankAccounts != null && toInvestAccounts != null
                && toBankAccounts.size() + toInvestAccounts.size() == 2) {
            List<Account2> combined = new ArrayList<>(toBankAccounts);
            combined.addAll(new ArrayList<>(toInvestAccounts));
            combined.remove(currentFrom);
            if (!combined.isEmpty()) setToAccount2(combined.get(0));
        }
        if (toBankAccounts != null && toBankAccounts.size() == 1
                && !toBankAccounts.get(0).equals(currentFrom)) {
            setToAccount2(toBankAccounts.get(0));
        }
    }

    /**
     * The clear methods null the request field as well as the widget, so the submit checks see the
     * field as missing.
     */
    private void clearFromAccount() {
        fromAccountView.clear();
        getTransferRequest().setFromAccount(null);
    }

    private void clearToAccount() {
        toAccountView.clear();
        getTransferRequest().setToAccount(null);
    }

    private void setAmountField(BigDecimal amount) {
        amountView.setFieldValue(app.util3.CurrencyFormatter.formatBigDecimal(amount));
        getTransferRequest().setAmount(amount);
    }

    private void clearAmount() {
        amountView.clear();
        getTransferRequest().setAmount(null);
    }

    private void clearContributionYear() {
        contributionYearView.clear();
        getTransferRequest().setContributionYear(null);
    }

    private void clearFrequency() {
        frequencyView.clear();
        getTransferRequest().setFrequency(null);
    }

    private void clearNote() {
        noteView.clear();
        getTransferRequest().setNoteToSelf(null);
    }

    /**
     * Nulls every duration kind and the duration text, unlike the setters, which write "" for the
     * number.
     */
    private void clearDurationFields() {
        durationView.clear();
        getTransferRequest().setFinalDeliveryDate(null);
        getTransferRequest().setNumber(null);
        getTransferRequest().setAmountLimit(null);
        getTransferRequest().setDuration(null);
    }

    /**
     * With no accounts chosen, the generic date label is shown. Once either account is set, invest
     * transfers get "start date" and others "delivery date".
     */
    private void updateDateLabel() {
        String label = (getFromAccount2() == null && getToAccount2() == null)
                ? getString(com.dralevan.R.string.date)
                : (getTransferRequest().isInvestTransfer()
                ? getString(R.string.start_date)
                : getString(R.string.delivery_date));
        dateView.setFieldLabel(label);
    }

    /**
     * The message starts empty, so a passing amount clears an earlier warning. For invest
     * transfers, a pending-review destination over the IRA limit gets the IRA message with limit
     * and contribution year. Otherwise, exceeding the deposit limit gives a message with the limit
     * and invest phone, which is also shown as a message while attached. Non-invest transfers warn
     * only when the amount exceeds the available balance.
     */
    private void updateAmountWarning() {
        TransferRequest request = getTransferRequest();
        String message = "";
        if (request.isInvestTransfer()) {
            BigDecimal amount = request.getAmount();
            if (getToAccount2() != null && getToAccount2().getPendingReview()
                    && viewModel.exceedsIraDepositLimit(amount)) {
                String iraLimit = app.util3.CurrencyFormatter.formatBigDecimal(TransferLimits.INSTANCE.getIraDepositLimit());
                String year = getTransferRequest().getContributionYear();
                message = String.format(getString(R.string.ai_transfer_max_deposit_ira_message),
                        iraLimit, year);
            } else if (viewModel.exceedsDepositLimit(amount)) {
                String limit = app.util3.CurrencyFormatter.formatBigDecimal(TransferLimits.INSTANCE.getDepositLimit());
                message = String.format(getString(R.string.ai_transfer_max_deposit_message),
                        limit, com.dralevan.MobileBanking.managers.EnvironmentSettings.getInvestPhone());
                if (getActivity() != null) {
                    app.assets.NavigationHelper.showMessage(requireActivity(), message, 0L);
                }
            }
        } else if (request.isAmountExceedsAvailableBalance()) {
            message = getString(R.string.transfer_warning_amountExceeds_message);
        }
        amountView.setFieldWarning(message);
    }

    /**
     * The bucket row appears only when viewModel.canSubmitTransfer accepts the request.
     */
    private void updateBuckets() {
        boolean canSubmit = viewModel.canSubmitTransfer(getTransferRequest());
        setBucketVisibility(canSubmit);
    }

    /**
     * Hiding also clears the shared bucket allocations, so a hidden row carries no amounts into
     * submission.
     */
    private void setBucketVisibility(boolean visible) {
        if (visible) {
            bucketView.setVisibility(View.VISIBLE);
            setupBuckets();
        } else {
            bucketView.setVisibility(View.GONE);
            sharedViewModel.clearBuckets();
        }
    }

    /**
     * The null check covers calls after onDestroyView has nulled the widgets.
     */
    private void updateSubmitEnabled() {
        if (submitChangesButton != null) {
            submitChangesButton.setEnabled(submitEnabled);
        }
    }

    /**
     * When the year row is shown, its value follows the delivery date; when it is hidden, the year
     * is also removed from the request.
     */
    private void updateContributionYearField() {
        updateContributionYearVisibility();
        if (contributionYearView.isFieldShown()) {
            setContributionYearFromDate();
        } else {
            clearContributionYear();
        }
    }

    private void updateInvestVisibility() {
        message355.setVisibility(getTransferRequest().isInvestTransfer() ? View.VISIBLE : View.GONE);
    }

    /**
     * Notes are offered only for non-invest transfers; populateFields applies the stored note only
     * while this row is shown.
     */
    private void updateNoteVisibility() {
        noteView.setFieldShown(!getTransferRequest().isInvestTransfer());
    }

    /**
     * The final setText decides the label: "continue" for invest transfers, "submit" otherwise.
     */
    private void updateSubmitLabel() {
        if (isFromAccountExternal() || isToAccountExternal()) {
            submitButton.setText(getString(R.string.transfer_continue_label));
        } else {
            submitButton.setText(getString(R.string.transfer_submit_label));
        }
        submitButton.setText(getTransferRequest().isInvestTransfer()
                ? R.string.transfer_continue_label
                : R.string.transfer_submit_label);
    }

    /**
     * Only a non-blank message on a non-internal transfer sets a warning and turns submitEnabled
     * off. The hint is always reset, the date stays editable, and the button reflects the flag.
     */
    private void applySpeedError(String msg) {
        if (msg != null && !msg.trim().isEmpty() && !isInternalTransfer()) {
            setDateWarning(msg);
            submitEnabled = false;
        }
        setDateHint("");
        dateView.setViewEnabled(true);
        updateSubmitEnabled();
    }

    /**
     * Stores the trimmed text, so "  rent " becomes "rent"; null or whitespace-only input clears
     * both widget and request.
     */
    private void applyNoteToSelf(String noteText) {
        if (noteText != null && !noteText.trim().isEmpty()) {
            setNoteToSelf2(noteText.trim());
        } else {
            clearNote();
        }
    }

    /**
     * The default duration for recurring transfers: it shows the until-cancel label and clears
     * count, final date and amount limit.
     */
    private void setRecurringUntilCancel() {
        setDuration2(getString(R.string.transfer_frequency_till_cancel_label));
        getTransferRequest().setNumber("");
        getTransferRequest().setFinalDeliveryDate(null);
        getTransferRequest().setAmountLimit(null);
    }

    private void setOneTimeFrequency() {
        setFrequency2(getString(R.string.transfer_frequency_one_time_transfer));
    }

    // Views
    private TextView message355;
    /**
     * Widgets are bound in onCreateView and nulled in onDestroyView. Code that touches them,
     * including host callbacks, must run between those two points.
     */
    private Button submitButton;
    private Button submitChangesButton;
    private TextView ndtWarningText;
    private TextView speedInfoMessage;
    private TransferAccountView fromAccountView;
    private TransferAccountView toAccountView;
    private TransferInputView amountView;
    private TransferBucketView bucketView;
    private TransferInputView contributionYearView;
    private TransferInputView frequencyView;
    private TransferInputView dateView;
    private TransferInputView durationView;
    private TransferInputView noteView;

    // Transfer speed state
    private String transferSpeed = null;
    /**
     * transferSpeed holds the speed being displayed while editing and can differ from the
     * request's speed. speedChanged is set only by a downgrade in applyTransferSpeed and never
     * reset, so every later speed date clears the warning and re-enables submit changes.
     */
    private boolean speedChanged = false;

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection comes first because viewModelFactory is needed for the fragment-scoped view
        // model. initView resets the widgets before initFormForMode fills them, and the form would
        // otherwise keep stale values.
        super.onActivityCreated(savedInstanceState);
        TransferFragmentsKt.getTransfersComponent(this).inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(app.transfers.viewmodel.TransferViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(TransferActivityViewModel.class);
        initView();
        bindClickListeners();
        initFormForMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each widget field is bound here; nothing else is set until onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        speedInfoMessage = view.findViewById(R.id.transfer_speed_info_message);
        message355 = view.findViewById(R.id.transfer_355_message);
        ndtWarningText = view.findViewById(R.id.transfer_edit_ndt_warning_text);
        fromAccountView = view.findViewById(R.id.transfer_from_account);
        toAccountView = view.findViewById(R.id.transfer_to_account);
        amountView = view.findViewById(R.id.transfer_amount);
        bucketView = view.findViewById(R.id.transfer_bucket_amounts);
        contributionYearView = view.findViewById(R.id.transfer_contribution_year);
        frequencyView = view.findViewById(R.id.transfer_frequency);
        dateView = view.findViewById(R.id.transfer_date);
        durationView = view.findViewById(R.id.transfer_duration);
        noteView = view.findViewById(R.id.transfer_note);
        submitButton = view.findViewById(R.id.transfer_button_submit);
        submitChangesButton = view.findViewById(R.id.transfer_submit_changes);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentExtensionsKt.clearFocus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the date picker, the toolbar names the form again.
        NavigationHelper.setToolbarTitle(getActivity(), getTitle());
        // Every resume logs again either the edit state or the landing state.
        if (sharedViewModel.isEditMode()) {
            analytics.trackState("Edit Transfer", "Accounts", "Activity");
        } else {
            analytics.trackState("Transfer Landing", "Transfer Funds", "");
        }
    }

    @Override
    public void onDestroyView() {
        // Null all View refs
        message355 = null;
        // Only widget references are dropped here; the view models and listener stay until
        // onDestroy.
        submitButton = null;
        submitChangesButton = null;
        ndtWarningText = null;
        speedInfoMessage = null;
        fromAccountView = null;
        toAccountView = null;
        amountView = null;
        bucketView = null;
        contributionYearView = null;
        frequencyView = null;
        dateView = null;
        durationView = null;
        noteView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null injected dependencies and non-injected dependencies
        viewModelFactory = null;
        // After this, getTransferRequest and every callback that reads the shared view model would
        // fail.
        viewModel = null;
        sharedViewModel = null;
        transferActivity = null;
        transferListener = null;
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TransferFormListener or this cast throws. transferActivity stays
        // null for other hosts, yet many paths call it.
        transferListener = (TransferFormListener) context;
        if (context instanceof TransferActivity) {
            transferActivity = (TransferActivity) context;
        }
    }

    // ---- Transfer Listener Callbacks ----

    public void onFromAccountSelected(Account2 account) {
        // The destination is cleared when it cannot pair with the new source: both external, the
        // same account, both managed investment, or a managed investment destination from a
        // savings or cmg source. replaceToAccount may then auto-pick one before refreshAll
        // recomputes the form.
        setFromAccount2(account);
        if (bothAccountsExternal() || sameAccounts() || bothAccountsEligible()
                || isToAccountEligible()) {
            clearToAccount();
        }
        replaceToAccount(account);
        refreshAll();
    }

    /**
     * Applies the same pairing checks except the managed-investment rule. The contribution year is
     * refreshed last because IRA deposit eligibility depends on the destination.
     */
    public void onToAccountSelected(Account2 account) {
        setToAccount2(account);
        if (bothAccountsExternal() || sameAccounts() || bothAccountsEligible()) {
            clearFromAccount();
        }
        replaceFromAccount(account);
        refreshAll();
        updateContributionYearField();
    }

    /**
     * Buckets and submit state are recomputed because bucket eligibility can depend on the amount.
     */
    public void onAmountChanged(BigDecimal amount) {
        setAmount2(amount);
        updateBuckets();
        updateSubmitButton();
    }

    public void onContributionYearChanged(String year) {
        setContributionYear2(year);
    }

    /**
     * An empty string clears the frequency. Switching to a different frequency on an external
     * transfer clears the date. onFrequencyChanged then resets duration, so "Monthly" gets the
     * until-cancel duration and "One time transfer" gets none.
     */
    public void onFrequencySelected(String frequency) {
        if (!frequency.isEmpty()) {
            if (!isSameFrequency(frequency) && !isInternalTransfer()) {
                resetDate();
            }
            setFrequency2(frequency);
            setDurationForFrequency(frequency);
            onFrequencyChanged(frequency);
        } else {
            clearFrequency();
        }
        updateContributionYearField();
        updateSubmitButton();
    }

    /**
     * Lighter than onDeliveryDateChanged: it leaves buckets, duration and contribution year
     * untouched.
     */
    public void onDateUpdated(Date date, String msg) {
        setDeliveryDate2(date);
        setDateHint(msg);
        updateSubmitButton();
    }

    /**
     * A new date drops allocations funded from buckets and resets a shown duration to
     * until-cancel. It also recomputes the contribution year from the new date.
     */
    public void onDeliveryDateChanged(Date date, String msg) {
        setDeliveryDateAndHint(date, msg);
        if (viewModel.hasFundedFromBuckets(sharedViewModel.getSelectedTransfer())) {
            sharedViewModel.clearBuckets();
            setupBuckets();
        }
        if (durationView.isFieldShown()) {
            setRecurringUntilCancel();
        }
        updateContributionYearField();
        updateSubmitButton();
        updateBuckets();
    }

    /**
     * Stores free duration text and clears the structured kinds, so only the text describes the
     * duration.
     */
    public void onDurationChanged(String duration) {
        setDuration2(duration);
        getTransferRequest().setNumber("");
        getTransferRequest().setFinalDeliveryDate(null);
        getTransferRequest().setAmountLimit(null);
        updateSubmitButton();
    }

    public void onFinalDateChanged(Date date) {
        setFinalDeliveryDate2(date);
        updateSubmitButton();
    }

    public void onNumberChanged(String number) {
        setNumberOfTransfers(number);
        updateSubmitButton();
    }

    public void onAmountLimitChanged(BigDecimal amount) {
        setAmountLimit2(amount);
        updateSubmitButton();
    }

    /**
     * A new amount from the speed flow hides the eligibility warning but leaves buckets and submit
     * state as they were.
     */
    public void onSpeedAmountChangedPublic(BigDecimal amount) {
        setAmount2(amount);
        ndtWarningText.setVisibility(View.GONE);
    }

    /**
     * After a downgrade, a new date updates the duration display. The next-day branch needs both
     * the request speed to be next-day and transferSpeed to equal "NextDay". A "Standard" request
     * speed rewrites the duration text and hint. The warning is hidden and submit changes
     * re-enabled.
     */
    public void onSpeedDateChangedPublic(Date date, String msg) {
        setDeliveryDateAndHint(date, msg);
        if (speedChanged) {
            if (isDurationEnabled()) {
                if (getTransferRequest() != null
                        && app.transfer.mapper.TransferFormatter.INSTANCE.isNextDaySpeed(getTransferRequest().getTransferSpeed())
                        && transferSpeed.equals("NextDay")) {
                    setDurationHint(getString(R.string.transfer_ndt_speed_second_field));
                } else if (getTransferRequest() != null
                        && getTransferRequest().getTransferSpeed() != null
                        && getTransferRequest().getTransferSpeed().equalsIgnoreCase("Standard")) {
                    setDuration2(getTransferRequest().getTransferSpeed() + " " +
                            getString(R.string.transfer_speed_hint).toLowerCase(java.util.Locale.getDefault()));
                    setDurationHint(getString(R.string.transfer_standard_speed_second_field));
                }
            }
            ndtWarningText.setVisibility(View.GONE);
            submitEnabled = true;
        }
        updateSubmitEnabled();
    }

    /**
     * Only writes or clears the frequency, with none of the date or duration side effects of
     * onFrequencySelected.
     */
    public void onFrequencyUpdated(String newFrequency) {
        applyFrequency(newFrequency);
    }

    /**
     * This variant also hides the speed eligibility warning; onNoteUpdatedPublic does not.
     */
    public void onNoteUpdated(String note) {
        applyNoteToSelf(note);
        ndtWarningText.setVisibility(View.GONE);
    }

    public void onNoteUpdatedPublic(String text) {
        applyNoteToSelf(text);
    }

    // ---- Click Handlers ----

    private void onSpeedInfoClicked(View view) {
        // Opens the speed information screen through NavigationHelper.
        app.assets.NavigationHelper.navigateTo(requireActivity(), TransferSpeedFragment.newInstance(), true, null);
    }

    private void onFromAccountClicked(View view) {
        transferListener.openFromAccountPicker();
    }

    private void onToAccountClicked(View view) {
        transferListener.openToAccountPicker();
    }

    /**
     * Passes the current amount as the starting value; nothing opens while no request exists.
     */
    private void onAmountClicked(View view) {
        if (sharedViewModel.getSelectedTransfer() != null) {
            transferListener.showAmountEntry(sharedViewModel.getSelectedTransfer().getAmount());
        }
    }

    private void onBucketClicked(View view) {
        String btn = bucketView.getBucketSelection();
        // The analytics label depends on whether the button currently shows the edit text.
        String label = btn.equals(getString(R.string.transfer_bucket_edit))
                ? "Edit bucket amounts" : "Select bucket amounts (optional)";
        analytics.trackActionOnPage("Transfer Landing", "Transfer Funds", "", label);
        app.assets.NavigationHelper.navigateTo(requireActivity(),
                TransferBucketsFragment.Factory.newInstance(
                        viewModel.getBucketAllocationState(sharedViewModel.getSelectedTransfer())),
                true, null);
    }

    private void onContributionYearClicked(View view) {
        transferListener.openContributionYearPicker();
    }

    private void onFrequencyClicked(View view) {
        transferListener.openFrequencyOptions();
    }

    private void onDateClicked(View view) {
        transferListener.openDatePicker();
    }

    private void onDurationClicked(View view) {
        transferListener.openTransferTypePicker();
    }

    private void onNoteClicked(View view) {
        transferListener.openNoteToSelf();
    }

    private void onSubmitClicked(View view) {
        submitOrConfirm();
    }

    /**
     * Edits with an external account and an immediate timing confirm the next-business-day move.
     * Other one-time edits go through submitOrConfirm, and recurring edits validate and submit
     * directly.
     */
    private void onSubmitChangesClicked(View view) {
        TransferRequest request = getTransferRequest();
        if ((request.isFromAccountExternal() || request.isToAccountExternal())
                && request.isImmediateTransfer()) {
            showNextBusinessDayDialog();
        } else if (request.isOneTimeTransfer()) {
            submitOrConfirm();
        } else {
            transferActivity.validateAndSubmit();
        }
    }

    // ---- Public helpers ----

    /** Populates form fields from an existing transfer request. */
    public void populateFields(TransferRequest current) {
        // Accounts are set first because later steps read them from the request: the year row, the
        // date label, note visibility, duration and enablement. The shown callers pass
        // getTransferRequest() itself, so the setters write into the object being read.
        Account2 fromAccount = current.getFromAccount();
        if (fromAccount != null) {
            setFromAccount2(resolveAccount(fromAccount));
        }

        Account2 toAccount = current.getToAccount();
        if (toAccount != null) {
            setToAccount2(resolveAccount(toAccount));
        }
        applyContributionYear(current.getContributionYear());
        setAmount2(current.getAmount());
        updateDateLabel();

        // With no speed message, an empty hint is set, which clears the hint for internal
        // transfers and passes "" for external ones.
        if (current.getDeliveryDate() != null) {
            if (current.getTransferSpeedMsg() != null) {
                setDeliveryDateAndHint(current.getDeliveryDate(), current.getTransferSpeedMsg());
            } else {
                setDeliveryDateAndHint(current.getDeliveryDate(), "");
            }
        }
        String frequency = current.getFrequency();
        applyFrequency(frequency);
        updateNoteVisibility();

        if (noteView.isFieldShown()) {
            applyNoteToSelf(current.getNoteToSelf());
        }

        // Duration is chosen by priority: amount limit, then a non-empty number, then final date,
        // else the stored text. Example: number "" with a final date set takes the final-date
        // branch.
        setDurationForFrequency(current.getFrequency());
        if (durationView.isFieldShown()) {
            if (current.getAmountLimit() != null) {
                setAmountLimit2(current.getAmountLimit());
            } else if (current.getNumber() != null && !current.getNumber().isEmpty()) {
                setNumberOfTransfers(current.getNumber());
            } else if (current.getFinalDeliveryDate() != null) {
                setFinalDeliveryDate2(current.getFinalDeliveryDate());
            } else {
                setDuration2(current.getDuration());
            }
        }
        updateInvestVisibility();
        updateSubmitLabel();
        refreshInputEnablement();
        updateBuckets();
        updateSubmitButton();
    }

    /** Populates the form for editing an existing transfer. */
    public void showEditTransfer(TransferRequest current) {
        // Accounts and contribution year are locked, and the amount stays editable. Frequency is
        // locked except for external series, where a recurring frequency also makes the activity
        // mark itself restricted. The date is editable only when an external account is involved.
        fromAccountView.setViewEnabled(false);
        Account2 editFromAccount = current.getFromAccount();
        if (editFromAccount != null) {
            setFromAccount2(resolveAccount(editFromAccount));
        }

        toAccountView.setViewEnabled(false);
        Account2 editToAccount = current.getToAccount();
        if (editToAccount != null) {
            setToAccount2(resolveAccount(editToAccount));
        }

        contributionYearView.setViewEnabled(false);
        contributionYearView.setFieldShown(false);

        if (isInternalTransfer()) {
            submitChangesButton.setText(getString(R.string.activity_edit_transfer_submit_changes));
        } else {
            submitChangesButton.setText(getString(R.string.transfer_continue_label));
        }

        amountView.setViewEnabled(true);
        setAmountField(current.getAmount());

        frequencyView.setViewEnabled(false);
        String frequency = current.getFrequency();
        if (frequency != null) {
            setFrequency2(frequency);
            TransferSeriesType editType = current.getEditType();
            if (editType == TransferSeriesType.EXTERNAL_SERIES) {
                frequencyView.setViewEnabled(true);
                if (!frequency.equalsIgnoreCase("One time transfer")) {
                    transferActivity.markRestricted();
                }
            }
        }

        dateView.setViewEnabled(false);
        Date deliveryDate = current.getDeliveryDate();
        if (isFromAccountExternal() || isToAccountExternal()) {
            dateView.setViewEnabled(true);
        }
        if (deliveryDate != null) {
            setDeliveryDate2(deliveryDate);
            setDateHint(current.getTransferSpeedMsg());
        }

        setDurationForFrequency(current.getFrequency());
        durationView.setViewEnabled(false);
        String duration = current.getDuration();
        // The two checks together reduce to whether the request is one-time. Recurring edits show
        // a disabled duration, with the until-cancel label when none is stored.
        if (isExternalOneTime() || isInternalOneTime()) {
            hideDurationInput();
        } else {
            durationView.setFieldShown(true);
            if (duration == null || duration.isEmpty()) {
                setDuration2(getString(R.string.transfer_frequency_till_cancel_label));
            } else {
                setDuration2(duration);
            }
        }

        // Speed is reconciled last among the fields, so a downgrade can re-show the hidden
        // duration row as the speed display.
        if ((current.isFromAccountExternal() || current.isToAccountExternal())
                && current.isOneTimeTransfer()) {
            applyTransferSpeed(current);
        }

        noteView.setViewEnabled(true);
        applyNoteToSelf(current.getNoteToSelf());
        updateSubmitEnabled();
    }

    /**
     * External accounts, or a missing secondary list, keep the given object. Otherwise, the first
     * secondary account with the same encrypted account number replaces it, and the original is
     * returned when none matches.
     */
    private Account2 resolveAccount(Account2 account) {
        if (account.isExternalAccount() || sharedViewModel.getAccounts().getSecondaryAccounts() == null) {
            return account;
        }
        String encryptedNumber = account.getAccountNumberEncrypted();
        for (Account2 candidate : sharedViewModel.getAccounts().getSecondaryAccounts()) {
            if (encryptedNumber.equals(candidate.getAccountNumberEncrypted())) {
                return candidate;
            }
        }
        return account;
    }

    /**
     * Visibility is computed first, since the year is stored only when the row is shown for an IRA
     * deposit destination.
     */
    private void applyContributionYear(String contributionYear) {
        updateContributionYearVisibility();
        if (contributionYearView.isFieldShown()) {
            setContributionYear2(contributionYear);
        } else {
            clearContributionYear();
        }
    }

    private void updateContributionYearVisibility() {
        // The row is shown only when the destination is an investment IRA deposit, according to
        // the request.
        contributionYearView.setFieldShown(getTransferRequest().isToAccountIsInvestAndIRADeposit());
    }

    private void applyFrequency(String frequency) {
        // Null or empty clears the frequency from widget and request.
        if (frequency == null || frequency.isEmpty()) {
            clearFrequency();
        } else {
            setFrequency2(frequency);
        }
    }

    private void onFrequencyChanged(String newFrequency) {
        // Always clears the duration kinds first, so the new frequency starts from until-cancel or
        // no duration.
        clearDurationFields();
        if (newFrequency != null && !newFrequency.equalsIgnoreCase("One time transfer")) {
            setRecurringUntilCancel();
        }
    }

    /**
     * Public so the host can clear the date; the label is refreshed because it depends on the
     * accounts.
     */
    public void resetDate() {
        dateView.clear();
        updateDateLabel();
        getTransferRequest().setDeliveryDate(null);
    }

    // ---- Private helper methods ----

    @Override
    public CharSequence getTitle() {
        // Reads the shared view model, so it is valid only after onActivityCreated; onResume uses
        // it for the toolbar.
        if (sharedViewModel.getTransferMode() == TransferAction.EDIT_TRANSFER) {
            return getString(R.string.activity_edit_transfer_title);
        }
        return getString(R.string.transfer_funds_title);
    }

    /**
     * getPrimaryAccounts and getDestinationAccounts are the from and to lists; getSourceAccounts
     * and getSecondaryAccounts are the pair used by the second default rule and by resolveAccount.
     */
    private List<Account2> getPrimaryAccounts() {
        return sharedViewModel.getAccounts().getFromAccountsList();
    }

    private List<Account2> getSourceAccounts() {
        return sharedViewModel.getAccounts().getSourceAccounts();
    }

    private List<Account2> getSecondaryAccounts() {
        return sharedViewModel.getAccounts().getSecondaryAccounts();
    }

    private List<Account2> getDestinationAccounts() {
        return sharedViewModel.getAccounts().getToAccountsList();
    }

    private String getFrequency2() {
        // Needs a non-null request, unlike the account getters below.
        return getTransferRequest().getFrequency();
    }

    private Account2 getFromAccount2() {
        return getTransferRequest() == null
                ? null
                : getTransferRequest().getFromAccount();
    }

    private Account2 getToAccount2() {
        return getTransferRequest() == null
                ? null
                : getTransferRequest().getToAccount();
    }

    /**
     * Every read and write of form data goes through here. In add mode it can be null until
     * initFormForMode creates a request.
     */
    private TransferRequest getTransferRequest() {
        return sharedViewModel.getSelectedTransfer();
    }

    private void initView() {
        ndtWarningText.setVisibility(View.GONE);
        message355.setVisibility(View.GONE);
        String message = getString(R.string.transfer_speed_info_message);
        String clickable = getString(R.string.transfer_speed_info_clickable);
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        // Colours and bolds the first clickable.length() characters of the message, so the
        // clickable phrase must open the message; a 10-character phrase styles characters 0 to 9.
        ssb.setSpan(
                new ForegroundColorSpan(HtmlUtils.resolveColorInt(requireContext(),
                        com.dralevan.R.attr.textColorLink)),
                0, clickable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, clickable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        speedInfoMessage.setText(ssb);
        // Account pickers start enabled, while amount, frequency, date and note stay visible but
        // disabled until refreshInputEnablement sees both accounts. Buckets, contribution year and
        // duration start hidden.
        fromAccountView.clear();
        fromAccountView.setVisibility(View.VISIBLE);
        fromAccountView.setViewEnabled(true);
        toAccountView.clear();
        toAccountView.setVisibility(View.VISIBLE);
        toAccountView.setViewEnabled(true);
        amountView.clear();
        amountView.setVisibility(View.VISIBLE);
        amountView.setViewEnabled(false);
        bucketView.setVisibility(View.GONE);
        contributionYearView.clear();
        contributionYearView.setVisibility(View.GONE);
        frequencyView.clear();
        frequencyView.setVisibility(View.VISIBLE);
        frequencyView.setViewEnabled(false);
        dateView.clear();
        dateView.setVisibility(View.VISIBLE);
        dateView.setViewEnabled(false);
        noteView.clear();
        noteView.setVisibility(View.VISIBLE);
        noteView.setViewEnabled(false);
        durationView.clear();
        durationView.setVisibility(View.GONE);
        durationView.setViewEnabled(false);
    }
}
