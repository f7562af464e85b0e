/*
 * Shows the details of one transfer as list rows and lets the user edit or cancel it. newInstance
 * stores the transfer id and history flag as arguments. onAttach injects the factory and creates
 * the view model, and onCreateView binds the views and has init request the details; onAttach must
 * therefore run first. onActivityCreated then subscribes to four view model results: details,
 * transfer speeds, withdrawal date and cancel. A details result fills transferDetails and the
 * rows. Editing a one-time transfer that involves an external account first fetches speeds and
 * maybe a withdrawal date, then opens the edit screen. Cancelling confirms in a dialog before the
 * view model request, and its result shows a confirmation.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.account.support.Logger;
import app.activity.ActivityLoadListener;
import app.auth3.AppSession;
import app.di.activity.DaggerUserActivityComponent;
import app.result.Failure;
import app.result.Resource;
import app.result.Success;
import app.tracking2.AnalyticsTracker;
import app.transfer.mapper.TransferFormatter;
import app.transfer.mapper.TransferMapper;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.TransferDetailAdapter;
import com.dralevan.MobileBanking.activity.adapters.TransferDetailItem;
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed;
import com.dralevan.MobileBanking.transfers.model.TransferDetails;
import com.dralevan.MobileBanking.transfers.model.TransferRequest;
import com.dralevan.MobileBanking.transfers.model.TransferWithdrawalDate;
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse;
import com.dralevan.common.objects.ApiResponse;

import error.ApiErrorException;
import error.ServerErrorException;
import app.util3.CurrencyFormatter;
import transfers.model.Occurrence;
import transfers.model.TransferKind;
import app.bank.data.ServiceError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import kotlin.Unit;

/**
 * Activity transfer details for activity tab.
 */
public class TransferDetailsFragment extends BaseFragment implements View.OnClickListener, ActivityLoadListener {
    /**
     * Null until a details result or setTransferDetails supplies it; the edit flow changes its
     * series type, speed list, dates and speed message before handing it to openTransfer.
     */
    private TransferDetails transferDetails;
    /**
     * transferId and actionCode are set only by loadTransferRequest and cleared by init;
     * updateTitleAndMenu reads both.
     */
    private String transferId = null;
    /**
     * Label-only rows chosen from a string array; populateDetails clears and rebuilds it on every
     * call, so init must have created it first.
     */
    private List<TransferDetailItem> detailItems;
    private ListView transferDetailsList;
    private FragmentManager fragmentManager;
    private MenuItem searchMenuItem;
    /**
     * Remembers whether the search action view was expanded when this screen opened, so
     * updateTitleAndMenu can expand it again on the way back.
     */
    private boolean searchActionShown = false;
    /**
     * When true, populateDetails hides the edit and cancel buttons and their layout whatever the
     * transfer allows.
     */
    private boolean fromHistory = false;
    private LinearLayout buttonLayout;
    private Button cancelButton, editButton;
    private AllyBankUserActivity activity;
    private View footerView;
    /**
     * Argument keys shared by newInstance, which writes them, and init, which reads them.
     */
    private static String transferIdArg = "TransferId", fromHistoryArg = "isFromHistory";
    private int actionCode = 0;
    /**
     * Created in onAttach; every observe and fetch call below relies on it being non-null.
     */
    private TransferDetailsViewModel viewModel = null;
    /**
     * Filled by the Dagger injection in onAttach or by TransferDetailsFragmentInjector, and read
     * right after injection when the view model is created.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;


    /**
     * Both load callbacks run the same navigation and title restore, so a failed load leaves this
     * screen the same way a finished one does.
     */
    @Override
    public void onLoadComplete() {
        updateTitleAndMenu();
    }

    @Override
    public void onLoadFailed() {
        updateTitleAndMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The search item is collapsed and hidden only when the host activity already has a menu;
        // otherwise searchMenuItem stays null.
        AllyBankUserActivity activity = (AllyBankUserActivity) getActivity();
        if (activity != null && activity.getMenu() != null) {
            searchMenuItem = activity.getMenu().findItem(R.id.action_activity_search);
            if (MenuItemCompat.isActionViewExpanded(searchMenuItem)) {
                // The expanded state is recorded before collapsing, because after
                // collapseActionView the item would always read as collapsed.
                searchActionShown = true;
                MenuItemCompat.collapseActionView(searchMenuItem);
            } else {
                searchActionShown = false;
            }
            searchMenuItem.setVisible(false);
        }

        // Observers are attached here because getViewLifecycleOwner needs the view from
        // onCreateView, where init has already started the details request.
        observeEditDetails();
        observeTransferSpeeds();
        observeWithdrawalDate();
        observeCancelResult();
    }

    /**
     * Observe withdrawal date results
     */
    private void observeWithdrawalDate() {
        viewModel.getWithdrawalDate().observe(getViewLifecycleOwner(), this::handleWithdrawalDateResult);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is not the expected user activity, since
        // openTransfer, showProgress and the other calls depend on it.
        activity = (AllyBankUserActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
        // Injection must come before the next line, which passes viewModelFactory to
        // ViewModelProvider.
        DaggerUserActivityComponent.builder().build(AllyBankApplication.getComponent()).injectFragment(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferDetailsViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_edit_transfer:
                Logger.e("Activity-TransferDetailsFragment", "Edit Transfer.............");
                // One-time edits get an empty series type, unlike the series and next-occurrence
                // values that onEditOptionSelected sets for recurring edits.
                if (!transferDetails.isRecurring()) {
                    transferDetails.setSeriesType("");
                    //If FROM or TO Account is external (non Ally), GET Transfer Speed (NDT) details
                    if ((transferDetails.getFromAccount() != null && transferDetails.getFromAccount().isExternalAccount())
                            || (transferDetails.getToAccount() != null && transferDetails.getToAccount().isExternalAccount())) {
                        // Cleared so that applyTransferSpeeds can set it from a standard speed; it
                        // stays null if the speeds result has none.
                        transferDetails.setFirstEligibleStandardDeliveryDate(null);
                        // The edit screen is not opened here; handleTransferSpeedsResult and
                        // applyTransferSpeeds continue the flow once speeds arrive.
                        viewModel.fetchTransferSpeedData(transferDetails.getTransferId());
                    } else {
                        // A one-time transfer between two internal accounts needs no speed data
                        // and opens the edit screen at once with code 7700.
                        activity.openTransfer(transferDetails, 7700);
                    }
                } else {
                    boolean externalTransfer = (transferDetails.getFromAccount() != null && transferDetails.getFromAccount().isExternalAccount())
                            || (transferDetails.getToAccount() != null && transferDetails.getToAccount().isExternalAccount());

                    // The choices list index becomes the which value in onEditOptionSelected, so
                    // its order must match that method's cases.
                    CharSequence[] choices = getResources().getStringArray(R.array.transfer_edit_recurring_external_options);
                    if (!externalTransfer) { //Internal Transfer
                        // Internal transfers keep only the first choice, so which can only be 0
                        // and only the edit-series path is offered.
                        choices = Arrays.copyOf(choices, 1);
                    }

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(v.getContext(), R.style.AllyAlertDialogStyle);
                    alertBuilder.setTitle(R.string.transfer_edit_dialog_title)
                            .setItems(choices, (dialog, which) -> onEditOptionSelected(dialog, which));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                }

                break;
            case R.id.button_cancel_transfer:
                // Tracked before the branch, so every cancel tap is counted even if the dialog is
                // dismissed.
                AnalyticsTracker.getInstance().trackState("Cancel Transfer", "Accounts", "Activity");
                if (!transferDetails.isRecurring()) {
                    showCancelNonRecurringDialog(v.getContext());
                } else {
                    boolean externalTransfer = (transferDetails.getFromAccount() != null && transferDetails.getFromAccount().isExternalAccount())
                            || (transferDetails.getToAccount() != null && transferDetails.getToAccount().isExternalAccount());

                    // External recurring transfers let the user cancel the next occurrence or the
                    // whole series; internal recurring transfers go straight to the series
                    // confirmation.
                    if (externalTransfer) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(v.getContext());
                        alertBuilder.setTitle(R.string.transfer_cancel_dialog_title)
                                .setItems(R.array.transfer_external_recurring_cancel_options, (dialog, which) -> onCancelOptionSelected(v, dialog, which));
                        AlertDialog alert = alertBuilder.create();
                        alert.show();
                    } else {
                        showCancelSeriesDialog(v.getContext());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigns the activity field from getActivity, and sets the title before the view is
        // inflated.
        activity = (AllyBankUserActivity) getActivity();
        activity.setTitle(getResources().getString(R.string.transfer_details_title));
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_activity_transfer_details, container, false);
        transferDetailsList = view.findViewById(R.id.listview_transfer_details);
        cancelButton = view.findViewById(R.id.button_cancel_transfer);
        editButton = view.findViewById(R.id.button_edit_transfer);
        // Inflated without a parent; populateDetails adds it to the list only for a scheduled CD
        // transfer.
        footerView = inflater.inflate(R.layout.footer_transfer_details_list, null);
        buttonLayout = view.findViewById(R.id.transfer_details_btnLayout);

        cancelButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Buttons stay hidden until populateDetails decides what the transfer allows.
        buttonLayout.setVisibility(View.GONE);
        // Runs after the views are bound and after onAttach created the view model, both of which
        // init and populateDetails need.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar and hidden help item are restored when returning
        // from the edit screen.
        resetActionBar();
        AnalyticsTracker.getInstance().trackState("Transfer Details", "Accounts", "Activity");
    }

    /**
     * Set the TransferRequest result from an Edit Transfer Screen
     *
     * @param transferId      ID of the transfer to be updated
     * @param actionCode      action performed on the transfer
     * @param transferRequest {@link TransferRequest} data
     */
    public void loadTransferRequest(String transferId, int actionCode, TransferRequest transferRequest) {
        // Merges the edit result into the shown details and redraws; populateDetails needs init
        // and onCreateView to have run, and does nothing if the merge yields null.
        this.transferId = transferId;
        this.actionCode = actionCode;

        this.transferDetails = TransferMapper.applyRequestToDetails(transferRequest, this.transferDetails);

        populateDetails();
    }

    /**
     * Populate the list of transfer details
     */
    private void populateDetails() {
        // Guards callers such as loadTransferRequest that can run before any details have loaded.
        if (transferDetails == null) {
            return;
        }

        boolean isScheduledCD = false;
        // A scheduled CD transfer is one flagged as CD management whose status equals the
        // scheduled tab title, ignoring case; it shows the footer and no buttons.
        if (transferDetails.isCdManagement() && transferDetails.getStatus() != null && transferDetails.getStatus().equalsIgnoreCase(getString(R.string.scheduled_tab_title))) {
            transferDetailsList.addFooterView(footerView);
            isScheduledCD = true;
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }


        // For other transfers the flags map to buttons: neither flag hides both, editable only
        // hides cancel, cancellable only hides edit, both shows both; history view hides
        // everything.
        if (!isScheduledCD) {
            if (!fromHistory) {
                if (!transferDetails.getCancellable() && !transferDetails.getEditable()) {
                    cancelButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                } else if (!transferDetails.getCancellable() && transferDetails.getEditable()) {
                    cancelButton.setVisibility(View.GONE);
                } else if (transferDetails.getCancellable() && !transferDetails.getEditable()) {
                    editButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                }
            } else {
                cancelButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }
        }

        // From text: a non-blank nickname plus the masked number, else product description plus
        // the masked number; for example nickname "Rent" and masked number "xx1234" give "Rent
        // xx1234".
        String fromString;
        if (transferDetails.getFromAccount() != null) {
            String fromN = transferDetails.getFromAccount().getMaskedAccountNumber();
            if ((transferDetails.getFromAccount().getAccountNickname() != null) && (transferDetails.getFromAccount().getAccountNickname().trim().length() > 0)) {
                fromString = transferDetails.getFromAccount().getAccountNickname() + " " + fromN;
            } else {
                fromString = (transferDetails.getFromAccount().getProductDescription() + " " + fromN);
            }
        } else if (!TextUtils.isEmpty(transferDetails.getFromJointOwner())) {
            fromString = (transferDetails.getFromJointOwner()) + (getString(R.string.activity_non_allybank_account));
        } else {
            fromString = getResources().getString(R.string.non_ally_account_caps);
        }
        // The to text follows the same nickname, description, joint owner and placeholder rules as
        // the from text.
        String toString;
        if (transferDetails.getToAccount() != null) {
            String toN = transferDetails.getToAccount().getMaskedAccountNumber();
            if ((transferDetails.getToAccount().getAccountNickname() != null) && (transferDetails.getToAccount().getAccountNickname().trim().length() > 0)) {
                toString = transferDetails.getToAccount().getAccountNickname() + " " + toN;
            } else {
                toString = (transferDetails.getToAccount().getProductDescription() + " " + toN);
            }
        } else if (!TextUtils.isEmpty(transferDetails.getToJointOwner())) {
            toString = (transferDetails.getToJointOwner()) + (getString(R.string.activity_non_allybank_account));
        } else {
            toString = getResources().getString(R.string.non_ally_account_caps);
        }

        String amountString;
        // A scheduled CD with amount zero shows the balance-at-maturity text. compareTo ignores
        // scale, so 0.00 also matches ZERO.
        if (isScheduledCD && transferDetails.getAmount() != null && transferDetails.getAmount().compareTo(BigDecimal.ZERO) == 0) {
            amountString = this.getString(R.string.cd_balance_at_maturity);
        } else if (transferDetails.getAmount() != null) {
            amountString = CurrencyFormatter.formatBigDecimal(transferDetails.getAmount());
        } else {
            amountString = "";
        }

        // INTERNAL picks the internal label array; any other kind, including a null kind, picks
        // the external one.
        detailItems.clear();
        if (transferDetails.getTransferType() == TransferKind.INTERNAL) {
            String[] items = getResources().getStringArray(R.array.transfer_details_items_internal);
            if (items.length > 0) {
                for (String item : items) {
                    // Hide Frequency and Duration for CD Management Internal
                    if (!((item.equalsIgnoreCase(getString(R.string.transfer_detail_frequency)) || item.equalsIgnoreCase(getString(R.string.transfer_detail_duration))) && (transferDetails.isCdManagement()))) {
                        detailItems.add(new TransferDetailItem(item, null, null));
                    }
                }
            }
        } else {
            String[] items = getResources().getStringArray(R.array.transfer_details_items_external);
            if (items.length > 0) {
                for (String item : items) {
                    // Hide Frequency and Duration for CD Management External
                    if (!((item.equalsIgnoreCase(getString(R.string.transfer_detail_frequency)) || item.equalsIgnoreCase(getString(R.string.transfer_detail_duration))) && (transferDetails.isCdManagement()))) {
                        detailItems.add(new TransferDetailItem(item, null, null));
                    }
                }
            }
        }

        // Second pass: each label is matched against string resources to fill its value and
        // optional sub text; labels that match none produce no row.
        List<TransferDetailItem> details = new ArrayList<>();

        for (TransferDetailItem holder : detailItems) {
            // From, to, amount, frequency, date and status rows are always added, even with blank
            // values; duration, reference, initiated-by, note and delivery date rows appear only
            // when they have a value.
            if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_from))) {
                details.add(new TransferDetailItem(holder.getLabel(), fromString, ""));
            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_to))) {
                details.add(new TransferDetailItem(holder.getLabel(), toString, ""));
            } else if (holder.getLabel().equals(getResources().getString(R.string.amount))) {
                details.add(new TransferDetailItem(holder.getLabel(), amountString, ""));
            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_frequency))) {
                if ((transferDetails.getFrequency() != null) && (transferDetails.getFrequency().trim().length() > 0)) {
                    details.add(new TransferDetailItem(holder.getLabel(), transferDetails.getFrequency(), ""));
                } else {
                    details.add(new TransferDetailItem(holder.getLabel(), "", ""));
                }
            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_date_label))) {
                // The date row carries the transfer speed message as its third field when that
                // message is non-blank.
                String dateS = TransferFormatter.INSTANCE.formatDateAbbrevMonth(transferDetails.getDeliveryDate());

                if ((transferDetails.getTransferSpeedMsg() != null) && (!transferDetails.getTransferSpeedMsg().trim().isEmpty())) {
                    details.add(new TransferDetailItem(holder.getLabel(), dateS, transferDetails.getTransferSpeedMsg()));
                } else {
                    details.add(new TransferDetailItem(holder.getLabel(), dateS, ""));
                }

            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_duration))) {
                String endString = TransferFormatter.INSTANCE.getEndDurationText(getResources(), transferDetails);
                if (!endString.isEmpty()) {
                    details.add(new TransferDetailItem(holder.getLabel(), endString, ""));
                }
            } else if (holder.getLabel().contains(getResources().getString(R.string.transfer_detail_reference_no))) {
                if ((transferDetails.getReferenceNumber() != null) && (transferDetails.getReferenceNumber().trim().length() > 0)) {
                    details.add(new TransferDetailItem(holder.getLabel(), transferDetails.getReferenceNumber(), ""));
                }

            } else if (holder.getLabel().equals(this.getResources().getString(R.string.transfer_detail_initiated_by))) {
                if ((transferDetails.getOriginatorName() != null) && (transferDetails.getOriginatorName().trim().length() > 0)) {
                    details.add(new TransferDetailItem(holder.getLabel(), transferDetails.getOriginatorName(), ""));
                }
            } else if (holder.getLabel().equals(this.getResources().getString(R.string.billpay_notetoself))) {
                if ((transferDetails.getNoteToSelf() != null) && (transferDetails.getNoteToSelf().trim().length() > 0)) {
                    details.add(new TransferDetailItem(holder.getLabel(), transferDetails.getNoteToSelf(), ""));
                }

            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_status))) {

                if ((transferDetails.getStatus() != null) && (transferDetails.getStatus().trim().length() > 0)) {
                    // The status is shown upper-cased using the default locale.
                    details.add(new TransferDetailItem(holder.getLabel(), transferDetails.getStatus().toUpperCase(), ""));
                } else {
                    details.add(new TransferDetailItem(holder.getLabel(), "", ""));
                }

            } else if (holder.getLabel().equals(getResources().getString(R.string.transfer_detail_delivery_date))) {
                if (transferDetails.getExpectedDeliveryDate() != null) {
                    details.add(new TransferDetailItem(holder.getLabel(), TransferFormatter.INSTANCE.formatDateLongMonth(transferDetails.getExpectedDeliveryDate()), ""));
                }
            }
        }

        // A new adapter is set on every populate; hideProgress then ends the spinner started by
        // the details loading state.
        BaseAdapter adapter = new TransferDetailAdapter(getActivity(), details);
        transferDetailsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        activity.hideProgress();
    }

    /**
     * The three listed error codes are replaced by the session's stored error for that code; any
     * other error, including a null one, is passed to applyTheme unchanged.
     */
    private void handleTransferFailure(ApiErrorException exception) {
        ApiResponse result = TransferMapper.toErrorResultFromResponse(exception, false);
        ServiceError error = result.getError();

        if (error != null && error.getCode() != null
                && (error.getCode().equals("USB_BUS_113")
                || error.getCode().equals("USB_BUS_122")
                || error.getCode().equals("USB_BUS_121"))) {
            this.applyTheme(AppSession.lookupError(error.getCode()));
        } else {
            this.applyTheme(error);
        }
    }

    /**
     * Handle the selected cancel option, Cancel Next Occurrence or Cancel Series
     *
     * @param view the view that was clicked
     * @param dialog the alert dialog in action
     * @param which the position clicked
     */
    private void onCancelOptionSelected(View view, DialogInterface dialog, int which) {
        // which follows the cancel options array order: 0 asks to confirm cancelling the next
        // occurrence, 1 the whole series, and other values do nothing.
        switch (which) {
            case 0: // cancel next
                showCancelNextOccurrenceDialog(view.getContext());
                break;
            case 1: // cancel series
                showCancelSeriesDialog(view.getContext());
                break;
        }
    }

    /**
     * Handle the two edit options, Edit Series or Edit Next Occurrence
     * @param dialog the alert dialog in action
     * @param which the position clicked
     */
    private void onEditOptionSelected(DialogInterface dialog, int which) {
        // Index 0 edits the whole series with code 6600 and index 1 the next occurrence with code
        // 5500; the series type string is set before the screen opens.
        switch (which) {
            case 0: // edit series
                transferDetails.setSeriesType("EDIT TRANSFER SERIES");
                activity.openTransfer(transferDetails, 6600);
                break;

            case 1: // edit next occurrence
                transferDetails.setSeriesType("EDIT TRANSFER NEXT");
                activity.openTransfer(transferDetails, 5500);
                break;
        }
    }

    /**
     * Display the cancel series dialog
     * @param context the context to use
     */
    private void showCancelSeriesDialog(final Context context) {
        // The negative button has no listener, so it only closes the dialog without any request.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.transfer_external_recurring_cancelSeries_Title)
                .setPositiveButton(R.string.transfer_external_recurring_cancelSeries_yes_text, (dialog, which) -> onCancelSeries(dialog, which))
                .setNegativeButton(R.string.transfer_internal_non_recurring_no_tex, null);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Display the cancel dialog for a non-recurring transfer
     * @param context the context to use
     */
    private void showCancelNonRecurringDialog(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.transfer_internal_non_recurring_cancelTitle)
                .setPositiveButton(R.string.transfer_internal_non_recurring_yes_text, (dialog, which) -> onCancelNonRecurring(dialog, which))
                .setNegativeButton(R.string.transfer_cancel_dialog_button_text, null);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Cancelling a series sends the all-occurrences value, whereas onCancelNonRecurring sends null
     * and onCancelNextOccurrence the next-occurrence value.
     */
    private void onCancelSeries(DialogInterface dialogInterface, int i) {
        cancelTransfer(Occurrence.OCCURRENCE_ALL.getValue());
    }

    private void onCancelNonRecurring(DialogInterface dialogInterface, int i) {
        cancelTransfer(null);
    }

    /**
     * Display the cancel next occurrence dialog
     * @param context the context to use
     */
    private void showCancelNextOccurrenceDialog(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.transfer_external_recurring_cancelTitle_confirmation)
                .setPositiveButton(R.string.transfer_external_recurring_cancel_next, (dialog, which) -> onCancelNextOccurrence(dialog, which))
                .setNegativeButton(R.string.transfer_internal_non_recurring_no_tex, null);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    private void onCancelNextOccurrence(DialogInterface dialogInterface, int i) {
        cancelTransfer(Occurrence.OCCURRENCE_NEXT.getValue());
    }

    /**
     * The outcome arrives through observeCancelResult and handleCancelResult, not as a return
     * value.
     */
    private void cancelTransfer(String occurrence) {
        viewModel.cancelTransfer(transferDetails.getTransferId(), occurrence);
    }

    /**
     * Initialize the fragment, fetching the transfer details
     * using the passed in transfer ID and set whether the transfer
     * was accessed from history
     */
    private void init() {
        // Resetting actionCode to 0 makes updateTitleAndMenu pop the back stack unless
        // loadTransferRequest later sets 7.
        transferId = null;
        actionCode = 0;
        detailItems = new ArrayList<>();
        // Without arguments no details are requested and fromHistory keeps its current value; a
        // missing id key sends an empty string.
        if (getArguments() != null) {
            viewModel.getTransferDetailsData(getArguments().getString(transferIdArg, ""));
            setFromHistory(getArguments().getBoolean(fromHistoryArg, false));
        }
    }

    /**
     * Update the title and menu of the custom app bar based on the current state
     *
     */
    private void updateTitleAndMenu() {
        // The current fragment is read before any pop, and its tag decides whether the history
        // title and search item come back.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
        Logger.e("Activity-TransferDetailsFragment", "currentFragment.getTag():: "+currentFragment.getTag());
        // Code 7 keeps this screen and asks the activity to refresh its data for transferId; any
        // other code pops the back stack.
        if (actionCode == 7) {
            activity.showProgress(false);
            activity.refreshActivityData(transferId, actionCode);
        } else {
            fragmentManager.popBackStack();
        }
        // Only when the screen was shown under the history tag are the history title and search
        // item restored, re-expanding search if it was open on entry.
        if (null !=currentFragment.getTag() && currentFragment.getTag().equalsIgnoreCase("ActivityTransferDetailsFromHistory")) {
            activity.setTitle(getResources().getString(R.string.transfer_history_title));
            searchMenuItem.setVisible(true);
            if (searchActionShown) {
                MenuItemCompat.expandActionView(searchMenuItem);
            }
            currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
            // Marks the history list's view as important for accessibility again when it is the
            // fragment in the content container.
            if (currentFragment instanceof ActivityTransfersHistoryListFragment) {
                if (currentFragment.getView() != null) {
                    currentFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
        }
    }

    /**
     * Loading shows progress, success stores the details and redraws, and failure hides progress
     * and shows an error through applyTheme.
     */
    private void handleEditDetailsResult(Resource<TransferDetails> resource) {
        if (resource.isLoading()) {
            activity.showProgress(false);
        } else if (resource.isSuccess()) {
            Success<TransferDetails> success = (Success<TransferDetails>) resource;
            setTransferDetails(success.getData());
            populateDetails();
        } else if (resource.isFailure()) {
            activity.hideProgress();
            Failure<TransferDetails> error = (Failure<TransferDetails>) resource;
            Throwable throwable = error.getThrowable();

            if (throwable instanceof ApiErrorException) {
                handleTransferFailure((ApiErrorException)throwable);
            } else {
                // Any throwable that is not an ApiErrorException is cast to ServerErrorException,
                // whose error code and description become the ServiceError shown.
                ServerErrorException serverError = (ServerErrorException) throwable;
                ErrorResponse errorResponse = serverError.getError();
                ServiceError serverFailure = new ServiceError(errorResponse.getErrorCode(), errorResponse.getErrorDescription());
                applyTheme(serverFailure);
            }
        }
    }

    /**
     * Handle the transfer speeds result and continue the edit flow
     *
     * @param resource result from request to get transfer speeds
     */
    private void handleTransferSpeedsResult(Resource<List<NDTTransferSpeed>> resource) {
        // Success and failure both continue to applyTransferSpeeds, so the edit screen still opens
        // when speeds cannot be fetched; failure only records an error code.
        if (resource.isLoading()) {
            activity.showProgress(false);
        } else if (resource.isSuccess()) {
            Success<List<NDTTransferSpeed>> success = (Success<List<NDTTransferSpeed>>) resource;
            activity.hideProgress();
            applyTransferSpeeds(success.getData(), null);

        } else if (resource.isFailure()) {
            activity.hideProgress();
            Failure<List<NDTTransferSpeed>> error = (Failure<List<NDTTransferSpeed>>) resource;
            Throwable throwable = error.getThrowable();

            if (throwable instanceof ApiErrorException) {
                applyTransferSpeeds(null, TransferMapper.toErrorResultFromResponse((ApiErrorException) throwable, false));
            } else {
               applyTransferSpeeds(null, TransferMapper.toErrorResultFromError((ServerErrorException) throwable));
            }
        }
    }

    /**
     * Apply transfer speeds to the transfer under edit and start the next step of the edit flow:
     *  <ul>
     *      <li>sets the first eligible standard delivery date if a standard speed is available
     *      <li>fetches the withdrawal date for a next day transfer, otherwise opens the edit screen
     *  </ul>
     *
     * @param transferSpeeds list of transfer speeds from network call or null if none
     * @param errorResponse error result of the transfer speeds request, or null
     */
    private void applyTransferSpeeds(List<NDTTransferSpeed> transferSpeeds, ApiResponse errorResponse) {
        // The error code is stored on the details only when the error result carries one; a
        // success leaves any earlier code in place.
        if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
            transferDetails.setNdtTransferSpeedErrorCode(errorResponse.getError().getCode());
        }

        // With no speeds, the edit screen opens right away and no speed list or standard delivery
        // date is set.
        if (transferSpeeds == null || transferSpeeds.isEmpty()) {
            activity.openTransfer(transferDetails, 7700);
            return;
        }
        transferDetails.setNdtTransferSpeedListForEditTransfer(transferSpeeds);

        // The standard one-time speed, if present, gives the earliest delivery date the edit
        // screen may offer.
        NDTTransferSpeed alySpeed = TransferFormatter.INSTANCE.findStandardOneTimeSpeed(transferSpeeds);
        if (alySpeed != null) {
            transferDetails.setFirstEligibleStandardDeliveryDate(alySpeed.getDeliveryDate());
        }

        // A withdrawal date is fetched only if the current speed is "Next Day" ignoring case, a
        // standard speed exists, the list has no next-day speed and the stored code lacks
        // "USB_BUS_626"; otherwise the edit screen opens.
        if (transferDetails.getTransferSpeed() != null && transferDetails.getTransferSpeed().equalsIgnoreCase("Next Day") && alySpeed != null && !TransferFormatter.INSTANCE.containsNextDaySpeed(transferSpeeds)) {
            if (!transferDetails.getNdtTransferSpeedErrorCode().contains("USB_BUS_626")) {
                // call for transfer withdrawal date with selected next day transfer date, for external (non Ally)
                String transferDate = TransferFormatter.INSTANCE.formatDateShort(transferDetails.getDeliveryDate());

                // Without both accounts no request is made and the edit screen opens directly.
                if (transferDetails.getFromAccount() != null && transferDetails.getToAccount() != null) {
                    // Uses the standard speed's value; the answer comes back through
                    // handleWithdrawalDateResult, which opens the edit screen.
                    viewModel.fetchTransferWithdrawalDate(transferDetails.getFromAccount().getAccountId(), transferDetails.getToAccount().getAccountId(), transferDate, alySpeed.getTransferSpeed(), transferDetails.getFrequency());
                } else {
                    activity.openTransfer(transferDetails, 7700);
                }
            } else {
                activity.openTransfer(transferDetails, 7700);
            }
        } else {
            activity.openTransfer(transferDetails, 7700);
        }
    }

    /**
     * On failure the apology error is shown and the edit screen is not opened.
     */
    private void handleWithdrawalDateResult(Resource<TransferWithdrawalDate> resource) {
        if (resource.isLoading()) {
            activity.showProgress(false);
        } else if (resource.isSuccess()) {
            activity.hideProgress();
            applyWithdrawalDate(((Success<TransferWithdrawalDate>) resource).getData());
        } else if (resource.isFailure()) {
            activity.hideProgress();
            this.applyTheme(ServiceError.apologyError());
        }
    }

    /**
     * Set withdrawal date to transfer under edit and launch transfer flow
     *
     * @param transferWithdrawals the withdrawal date response object
     */
    private void applyWithdrawalDate(TransferWithdrawalDate transferWithdrawals) {
        // The speed message is copied only when both message and delivery date are present; the
        // edit screen opens in every case, even with a null response.
        if (transferWithdrawals != null
                && transferWithdrawals.getTransferSpeedMessage() != null
                && transferWithdrawals.getDeliveryDate() != null) {
            transferDetails.setTransferSpeedMsg(transferWithdrawals.getTransferSpeedMessage());
        }
        activity.openTransfer(transferDetails, 7700);
    }

    /**
     * Reset the action bar to default values
     */
    private void resetActionBar() {
        // Restores the default toolbar and hides the help action, but only while the activity and
        // its menu exist.
        if (activity != null) {
            activity.resetToolbar();

            if (activity.getMenu() != null) {
                MenuItem item = activity.getMenu().findItem(R.id.action_help);
                item.setVisible(false);

            }
        }
    }

    /**
     * Set the {@link TransferDetails} attribute
     * @param transferDetails {@link TransferDetails}
     */
    public void setTransferDetails(TransferDetails transferDetails) {
        // Only stores the details; callers must call populateDetails to redraw, as
        // handleEditDetailsResult does.
        this.transferDetails = transferDetails;
    }

    /**
     * Observe cancellation results
     */
    private void observeCancelResult() {
        viewModel.getCancelResult().observe(getViewLifecycleOwner(), this::handleCancelResult);
    }

    /**
     * Observe transfer details result
     *
     * @see #handleEditDetailsResult(Resource)
     */
    private void observeEditDetails() {
        viewModel.getTransferDetailsResult().observe(getViewLifecycleOwner(), this::handleEditDetailsResult);
    }

    /**
     * Observe transfer speed result
     *
     * @see #handleTransferSpeedsResult(Resource)
     */
    private void observeTransferSpeeds() {
        viewModel.getTransferSpeed().observe(getViewLifecycleOwner(), this::handleTransferSpeedsResult);
    }

    /**
     * Success shows the cancel confirmation with code 7, the value updateTitleAndMenu checks; an
     * ApiErrorException shows its mapped error and any other failure the apology error.
     */
    private void handleCancelResult(Resource<Unit> resource) {
        if (resource.isLoading()) {
            activity.showProgress(false);
        } else if (resource.isSuccess()) {
            activity.showTransferConfirmation(getString(R.string.transfer_cancel_confirmation), 7,  null);
        } else if (resource.isFailure()) {
            activity.hideProgress();
            Failure<Unit> error = (Failure<Unit>) resource;
            Throwable throwable = error.getThrowable();
            if (throwable instanceof ApiErrorException) {
                ApiErrorException exception = (ApiErrorException)throwable;
                ApiResponse result = TransferMapper.toErrorResultFromResponse(exception, false);
                ServiceError error1 = result.getError();
                this.applyTheme(error1);
            } else {
                ServiceError apologyError = ServiceError.apologyError();
                this.applyTheme(apologyError);
            }
        }
    }

    /**
     * Set from history flag
     * @param fromHistory true if from history tab false if not
     */
    public void setFromHistory(boolean fromHistory) {
        // populateDetails reads this flag, so it must be set before the details result arrives to
        // affect the buttons.
        this.fromHistory = fromHistory;
    }

    /**
     * Return the new instance of {@link TransferDetailsFragment}
     * @param transferId Id of transfer (transferId)
     * @param isFromHistory if this is from history
     * @return new instance of {@link TransferDetailsFragment}
     */
    public static TransferDetailsFragment newInstance(String transferId, Boolean isFromHistory) {
        // isFromHistory is unboxed by putBoolean, so passing null throws NullPointerException.
        Bundle arguments = new Bundle();
        arguments.putString(transferIdArg, transferId);
        arguments.putBoolean(fromHistoryArg, isFromHistory);
        TransferDetailsFragment fragment = new TransferDetailsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
