/*
 * Drives the form for creating or editing a funds transfer. Rows are built from a string-array
 * resource into a list of TransfersFragmentListInput objects, shown through
 * TransfersFragmentListAdapter; index 0 is From, 1 To, 2 Amount, 3 Start Date, 4 Frequency, and 5
 * is an optional end row added only for recurring transfers. The parent TransferActivity calls the
 * public selection methods. Each one updates both the row text and the activity's shared
 * TransferDetails, then re-runs the readiness check that enables submit. Edit mode pre-fills the
 * rows from the transfer being edited and locks most of them. New-transfer details survive
 * recreation through the saved-instance bundle and the AppManager singleton, and submission
 * branches on immediate or scheduled, internal or external, and one-time or recurring.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListAdapter;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.TransferDetails;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment class to show Main Transfer screen.
 */
public class TransfersFragment extends Fragment {

    /**
     * A tag for logging.
     */
    private static String LOG_TAG = TransfersFragment.class.getSimpleName();
    /**
     * An object of {@link com.dralevan.MobileBanking.utilities.AllyBankLogger} class.
     */
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Bundle key used by onSaveInstanceState to store the TransferDetails parcelable and by
     * onActivityCreated to read it back; both sides must use the same key.
     */
    private String mTransferDetailBundleTag = "TransferDetail";
    /**
     * An instance of {@link com.dralevan.MobileBanking.transfers.TransferActivity} class.
     */
    private TransferActivity mParentActivity;

    /**
     * An object of {@link com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListAdapter} class.
     */
    private TransfersFragmentListAdapter mTransfersFragmentListAdapter;
    /**
     * A list of {@link com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput} objects.
     */
    private List<TransfersFragmentListInput> mTransfersFragmentListData;
    /**
     * An object of {@link com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput} class.
     */
    private TransfersFragmentListInput mTransferOptionEndInput = null;
    /**
     * An object of {@link android.widget.Button} class.
     */
    private Button mSubmitButton, mSubmitChangeButton, mCancelChangeButton;
    /**
     * True while a transfer is rebuilt from saved state or the AppManager singleton. While set, it
     * stops initializeTransferListAdapter, resetFrequency and addEndOptionToList from overwriting
     * restored values with defaults, and it suppresses the start-payment tracking event.
     */
    private boolean isRestoringValue = false;
    /**
     * Holds the submit-changes and cancel-changes buttons; onCreateView shows it only when an
     * existing transfer is being edited.
     */
    private LinearLayout mEditTransferButtonslayout;
    /**
     * An object of {@link android.widget.ListView} class.
     */
    private ListView mListView;
    /**
     * Lets the first not-ready pass of isTranferReadyToSubmit go without firing the parent's
     * start-payment tracking event; every later not-ready pass outside a restore fires it.
     */
    private boolean isFirstTime = true;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives a single
     * view. onDestroyView and startNewTransfer reset it, and isInternalTransfer reads it together
     * with isExternalToAccount.
     */
    private static boolean isExternalFromAccount = false;
    /**
     * Static like isExternalFromAccount; set when an external account is chosen or found as the to
     * account, cleared when an internal one replaces it.
     */
    private static boolean isExternalToAccount = false;
    /**
     * Set by addEndOptionToList. While it is true, isTranferReadyToSubmit enables submit only if
     * the details carry a non-null due date. removeEndOptionFromList, setDefaultFrequencyEnd,
     * restoreTransfer and the ready branch of the check clear it.
     */
    private static boolean isEndItemEmpty = false;

    /**
     * Only a TransferActivity host is stored. Every other method dereferences mParentActivity
     * without a check, so the fragment must be attached to that activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TransferActivity) {
            mParentActivity = (TransferActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflation and after onAttach, since it reads the parent's edit mode and
        // sets its titles.
        setUpActionbar();
        View transfersInflatedView = inflater.inflate(R.layout.transfer_main_layout, container, false);
        mListView = (ListView) transfersInflatedView.findViewById(R.id.transfer_list_view);
        mEditTransferButtonslayout = (LinearLayout) transfersInflatedView.findViewById(R.id.edit_transfer_buttons_layout);
        mSubmitButton = (Button) transfersInflatedView.findViewById(R.id.transfer_button_submit);
        // Edit mode is detected here by the presence of edit details. The single submit button is
        // swapped for the submit/cancel pair, and mSubmitChangeButton is assigned only on this
        // path.
        if (mParentActivity.getEditTransferDetails() != null) {
            mSubmitButton.setVisibility(View.GONE);
            mEditTransferButtonslayout.setVisibility(View.VISIBLE);
            mSubmitChangeButton = (Button) transfersInflatedView.findViewById(R.id.transfer_submit_changes);
            mCancelChangeButton = (Button) transfersInflatedView.findViewById(R.id.transfer_cancel_changes);
            mCancelChangeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Cancelling an edit hands RESULT_CANCELED to the caller and closes the whole
                    // activity, not just this fragment.
                    mParentActivity.setResult(Activity.RESULT_CANCELED);
                    mParentActivity.finish();
                }
            });
        } else {
            mSubmitButton.setEnabled(false); //Disable until all the required fields are filled...
        }
        return transfersInflatedView;
    }

    /**
     * A new transfer uses one title for the activity and for both drawer states. Editing turns off
     * the drawer indicator and sets the edit title on the support action bar.
     */
    private void setUpActionbar() {
        if (!mParentActivity.isEditMode()) {
            mParentActivity.setTitle(getString(R.string.transfer_funds_title));
            mParentActivity.setDrawerClosedTitle(getString(R.string.transfer_funds_title));
            mParentActivity.setDrawerOpenTitle(getString(R.string.transfer_funds_title));
        } else {
            mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
            mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.activity_edit_transfer_title));
        }
    }

    /**
     * Restoration order: the saved bundle wins over the AppManager singleton, and neither is used
     * in edit mode. Either source sets isRestoringValue before the rows are built, so
     * initializeTransferListAdapter keeps the restored frequency and date instead of writing
     * today's defaults.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (savedInstanceState != null && savedInstanceState.getParcelable(mTransferDetailBundleTag) != null && !mParentActivity.isEditMode()) {
                mParentActivity.setTransferDetails((TransferDetails) savedInstanceState.getParcelable(mTransferDetailBundleTag));
                isRestoringValue = true;
            } else if (AppManager.getInstance().getTransferDetails() != null && !mParentActivity.isEditMode()) {
                mParentActivity.setTransferDetails(AppManager.getInstance().getTransferDetails());
                isRestoringValue = true;
            }
        } catch (Exception e) {
            // A failure while restoring is only logged; the rows are still built from whatever
            // details the parent holds.
            LOGGER.e(e.getMessage());
        }

        // Rows and adapter must exist before the adapter is attached below and before the parent
        // starts loading accounts, whose callbacks write into these rows.
        initializeTransferListAdapter();

        mListView.setAdapter(mTransfersFragmentListAdapter);
        mListView.setOnItemClickListener(mParentActivity.onItemClickListener);
        // A zero cache color hint makes the list's scrolling cache transparent instead of filling
        // it with a solid color.
        mListView.setCacheColorHint(0);
        mParentActivity.retrieveTransferAccounts();
    }

    /**
     * This method is used to map transfer details object to list item.
     */
    public void editExistingTransfer() {
        // Maps the transfer being edited onto the already built rows. Requires non-null edit
        // details, and disableListItem needs the rows laid out as list children. It sets an index
        // on the to account, fills the From and To rows, formats amount and date, fixes frequency
        // and the end row, and wires the submit-changes button.
        TransferDetails transferDetails = mParentActivity.getEditTransferDetails();

        /**
         * Either EXTALL (all future external instances), ONEINT (one time transfer to internal account), INTALL
         * (all future internal instances), ONEEXT (one time external transfer) or NEXT index is used
         * when editing a transfer.
         */
        if (transferDetails.getEditType() == TransferDetails.EditType.EDIT_TYPE_SCHEDULED_INTERNAL
                || transferDetails.getEditType() == TransferDetails.EditType.EDIT_TYPE_SCHEDULED_EXTERNAL) {

            // Scheduled edits choose by frequency. A one-time transfer between two internal
            // accounts gets ONEINT, and any other one-time case with a to account gets ONEEXT. For
            // example, an internal from account paired with an external to account yields ONEEXT.
            // A recurring scheduled edit gets NEXT.
            if (transferDetails.getFrequency() != null && transferDetails.getFrequency()
                    .equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label))) {

                if (transferDetails.getFromAccount() != null && !transferDetails.getFromAccount().isExternal()
                        && transferDetails.getToAccount() != null && !transferDetails.getToAccount().isExternal()) {
                    transferDetails.getToAccount().setIndex("ONEINT");
                } else if (transferDetails.getToAccount() != null) {
                    transferDetails.getToAccount().setIndex("ONEEXT");
                }
            } else {
                // This and the following branches call setIndex on the to account without a null
                // check, so edit details must carry a to account.
                transferDetails.getToAccount().setIndex("NEXT");
            }
        } else if (transferDetails.getEditType() == TransferDetails.EditType.EDIT_TYPE_EXTERNAL_NEXT) {
            transferDetails.getToAccount().setIndex("NEXT");
        } else if (transferDetails.getEditType() == TransferDetails.EditType.EDIT_TYPE_EXTERNAL_SERIES) {
            transferDetails.getToAccount().setIndex("EXTALL");
        } else {
            transferDetails.getToAccount().setIndex("INTALL");
        }

        Account detailsAccount = transferDetails.getFromAccount();
        // A missing from account skips the lookup and takes the fallback branch.
        Account account = detailsAccount == null ? null : mParentActivity.getTransferManager()
                .getFromAccountWithAccountNumber(detailsAccount.getAccountNumber());
        // The row text comes from the transfer's own account, but the external flag and balance
        // come from the account found in the transfer manager's from list. An external match puts
        // the bank name first and the nickname second, and sets the static isExternalFromAccount.
        if (detailsAccount != null && account != null) {
            if (!account.isExternal()) {
                mTransfersFragmentListData.get(0).setFirstField(detailsAccount.getNickName());
                mTransfersFragmentListData.get(0).setTransferAccountNumber(Utilities
                        .maskAccountNumber(detailsAccount.getAccountNumber()));
                if (account.getAvailableBalance() != null) {
                    mTransfersFragmentListData.get(0).setSecondField(getString(R.string.transferAvailableBalanceLabel)
                            + " " + account.getAvailableBalance());
                }
            } else {
                isExternalFromAccount = true;
                mTransfersFragmentListData.get(0).setFirstField(detailsAccount.getBankName());
                mTransfersFragmentListData.get(0).setTransferAccountNumber(Utilities
                        .maskAccountNumber(detailsAccount.getAccountNumber()));
                mTransfersFragmentListData.get(0).setSecondField(detailsAccount.getNickName());
            }
            disableListItem(1); //since user can not edit from account field when a transfer is in edit mode...
        } else {
            // No match in the manager's list: only the second field is filled, preferring nickname
            // over bank name, and the first field stays as initializeTransferListAdapter left it.
            if (detailsAccount != null) {
                if (detailsAccount.getNickName() != null) {
                    mTransfersFragmentListData.get(0).setSecondField(detailsAccount.getNickName());

                } else if (detailsAccount.getBankName() != null) {
                    mTransfersFragmentListData.get(0).setSecondField(detailsAccount.getBankName());
                }
            }
            disableListItem(1); //since user can not edit from account field when a transfer is in edit mode...
        }

        detailsAccount = transferDetails.getToAccount();
        // Same lookup for the to side against the manager's to-account list; a null to account
        // skips the lookup and takes the fallback branch.
        account = detailsAccount == null ? null : mParentActivity.getTransferManager().getToAccountWithAccountNumber(detailsAccount.getAccountNumber());
        if (detailsAccount != null && account != null) {
            if (!account.isExternal()) {
                mTransfersFragmentListData.get(1).setFirstField(detailsAccount.getNickName());
                mTransfersFragmentListData.get(1).setTransferAccountNumber(Utilities
                        .maskAccountNumber(detailsAccount.getAccountNumber()));
                if (account.getAvailableBalance() != null) {
                    mTransfersFragmentListData.get(1).setSecondField(getString(R.string.transferAvailableBalanceLabel)
                            + " " + account.getAvailableBalance());
                }
            } else {
                isExternalToAccount = true;
                mTransfersFragmentListData.get(1).setFirstField(detailsAccount.getBankName());
                mTransfersFragmentListData.get(1).setTransferAccountNumber(Utilities
                        .maskAccountNumber(detailsAccount.getAccountNumber()));
                mTransfersFragmentListData.get(1).setSecondField(detailsAccount.getNickName());
            }
            disableListItem(2); //since user can not edit to account field when a transfer is in edit mode...
        } else {
            // Unlike the from side, the to fallback appends the raw, unmasked account number after
            // the nickname or bank name.
            if (detailsAccount != null) {
                if (detailsAccount.getNickName() != null) {
                    mTransfersFragmentListData.get(1).setSecondField(detailsAccount.getNickName()+" "+detailsAccount.getAccountNumber());

                } else if (detailsAccount.getBankName() != null) {
                    mTransfersFragmentListData.get(1).setSecondField(detailsAccount.getBankName()+" "+detailsAccount.getAccountNumber());
                }
            }
            disableListItem(2); //since user can not edit to account field when a transfer is in edit mode...
        }

        // The stored amount is first passed through Utilities.formatForFloatParsingCurrency, then
        // parsed as a float and shown in US currency form. For example, if that yields 1250.5, the
        // row shows $1,250.50. An unparseable amount is logged and the amount row keeps its old
        // text.
        NumberFormat currencyFormater = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            String amount = Utilities.formatForFloatParsingCurrency(transferDetails.getAmount());
            mTransfersFragmentListData.get(2).setFirstField(currencyFormater.format(Float.parseFloat(amount)));
            mTransfersFragmentListData.get(2).setIsEditable(true);
            mTransfersFragmentListAdapter.notifyDataSetChanged();
            transferDetails.setAmount(transferDetails.getAmount());
        } catch (NumberFormatException e) {
            LOGGER.e(e.getMessage());
        }

        // Edit details carry the date in MMM d, yyyy form. After parsing, the row gets the display
        // form and the details are rewritten to the service format, which
        // getCalendarFromSelectedDate and checkTransferStartsToday expect later.
        String transferDate = transferDetails.getTransferDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);

        //Date can be modified only for external transfers...
        if (transferDetails.getFromAccount().isExternal() || transferDetails.getToAccount().isExternal()) {
            // Row index 3 is the start date; disableListItem(4) below targets the same row through
            // its one-based position.
            mTransfersFragmentListData.get(3).setIsEditable(true);
        } else {
            disableListItem(4); //Disable date editing for internal transfers...
        }

        try {
            Date date = simpleDateFormat.parse(transferDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mTransfersFragmentListData.get(3).setFirstField(getFormattedDate(calendar));
            transferDetails.setTransferDate(serviceFormattedDate(calendar));
            mTransfersFragmentListAdapter.notifyDataSetChanged();
        } catch (ParseException e) {
            // A date that does not match MMM d, yyyy leaves both the row and the details' date
            // unchanged.
            LOGGER.e(e.getMessage());
        }

        String frequencyItemValue = transferDetails.getFrequency();
        // A case-insensitive match is replaced with the exact resource label. isNotRecurring,
        // isExternalRecurring and isInternalRecurring compare with case-sensitive equals, so a
        // value like ONE-TIME TRANSFER in another case would otherwise count as recurring. The
        // frequency must be non-null here.
        if (frequencyItemValue.equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label))) {
            frequencyItemValue = getString(R.string.transfer_oneTimetransfer_label);
        }
        mTransfersFragmentListData.get(4).setFirstField(frequencyItemValue);

        // Only an EXTALL index keeps the frequency row editable. When that series is recurring,
        // the parent drops the one-time choice from its frequency options.
        if (transferDetails.getToAccount().getIndex() == "EXTALL") {
            mTransfersFragmentListData.get(4).setIsEditable(true);
            if (!frequencyItemValue.equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label))) {
                mParentActivity.removeOneTimeFrequency();
            }
        } else {
            // One-based position 5 is the frequency row at index 4.
            disableListItem(5); //Disable frequency editing...
        }

        //set Transfer option end
        mTransferOptionEndInput = new TransfersFragmentListInput(getResources()
                .getString(R.string.transfer_end_label), transferDetails.getDuration(),
                null,
                false, null, true);

        // An empty duration is shown as the till-cancel label; a null or non-empty duration is
        // shown as stored.
        if (transferDetails.getDuration() != null && transferDetails.getDuration().isEmpty()){
            mTransferOptionEndInput = new TransfersFragmentListInput(getResources()
                    .getString(R.string.transfer_end_label), getString(R.string.transfer_frequency_till_cancel_label),
                    null,
                    false, null, true);
        } else {
            mTransferOptionEndInput = new TransfersFragmentListInput(getResources()
                    .getString(R.string.transfer_end_label), transferDetails.getDuration(),
                    null,
                    false, null, true);
        }

        // Writes the adjusted details, with the to-account index and the service-format date, back
        // to the parent so the submit path reads them.
        mParentActivity.setTransferDetails(transferDetails);

        // isExternalImmediate and isInternalImmediate together cover both transfer types, so the
        // condition reduces to a frequency other than one-time. Only then is the end row appended.
        if (!((isExternalImmediate()) || (isInternalImmediate()))) {
            mTransfersFragmentListData.add(mTransferOptionEndInput);
            mTransfersFragmentListAdapter.notifyDataSetChanged();

            // getChildCount counts views currently laid out, not data rows, so the end row is
            // locked only when six row views are already on screen. disableListItem(6) maps to
            // index 5.
            if (mListView.getChildCount() == 6) {
                disableListItem(6);
            }
        }

        mTransfersFragmentListAdapter.notifyDataSetChanged();

        if (mSubmitChangeButton != null) {
            mSubmitChangeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Submitting changes: the amount loses its dollar sign, and the frequency is
                    // taken from the row text rather than the details, so the value chosen in the
                    // row wins.
                    TransferDetails editDetails = mParentActivity.getTransferDetails();
                    mParentActivity.startProgressDialog(false);
                    editDetails.setAmount(editDetails.getAmount().replace("$", ""));
                    String frequency = mTransfersFragmentListData.get(4).getFirstField();
                    editDetails.setFrequency(frequency);

                    Account fromacct = editDetails.getFromAccount();
                    Account toacct = editDetails.getToAccount();

                    // An external transfer dated today goes through the next-business-day dialog.
                    // Otherwise one-time transfers use the normal submit path, and recurring ones
                    // are posted directly after converting the service date back to the display
                    // format from R.string.dateFormat.
                    if ((fromacct.isExternal() || toacct.isExternal()) && isImmediateTransfer()) {

                        showPopEdit();


                    } else {
                        if (editDetails.getFrequency().equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label))) {
                            processTransferToSubmit();
                        } else {
                            // If the stored date does not parse, getCalendarFromSelectedDate
                            // returns the current time, so today's date is posted.
                            Calendar calendar = getCalendarFromSelectedDate(editDetails.getTransferDate());
                            editDetails.setTransferDate(formattedDate(calendar, R.string.dateFormat));
                            mParentActivity.getTransferManager().postTransfer(editDetails);
                        }

                    }
                }
            });

        }
    }

    /**
     * This method removes one time frequency editable arrow
     */
    public void removeEditableStyleAtFrequency() {
        // Row index 4 is the frequency row; only its edit arrow is hidden, and its editable flag
        // is unchanged.
        mTransfersFragmentListData.get(4).setShowEditArrow(false);
        mTransfersFragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * This method disables a list item at the given position.
     *
     * @param index A position of a list item which needs to be disabled.
     */
    public void disableListItem(int index) {
        // Positions are one-based, so index 1 is the From row. getChildAt uses positions among the
        // currently laid-out child views, so the row must be on screen or getChildAt returns null.
        mTransfersFragmentListData.get(index - 1).setIsEditable(false);
        mListView.getChildAt(index - 1).setEnabled(false);
        mListView.getChildAt(index - 1).setClickable(false);
        mTransfersFragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * This method enables a list item at the given position.
     *
     * @param index A position of a list item which needs to be enabled.
     */
    public void enableListItem(int index) {
        // Mirror of disableListItem with the same one-based position and the same need for the row
        // to be laid out.
        mTransfersFragmentListData.get(index - 1).setIsEditable(true);
        mListView.getChildAt(index - 1).setEnabled(true);
        mListView.getChildAt(index - 1).setClickable(true);
        mTransfersFragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * Edit-mode variant of changeTransferDate. On confirm, it posts straight through the transfer
     * manager instead of the activity's submitTransfer, and it always uses the date from
     * updateTransferDate.
     */
    private void showPopEdit() {
        mParentActivity.showErrorDialog(getResources().getString(R.string.transfer_startDate_title),
                getResources().getString(R.string.transfer_startDateChangedToNextBusinessDay), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new date is the next business day in "MMM d, yyyy" form,
                                // skipping weekends and holidays.
                                mParentActivity.getTransferDetails().setTransferDate(updateTransferDate());
                                // Posting happens before the dismiss, inside the click callback,
                                // using the details just updated with the new date.
                                mParentActivity.getTransferManager().postTransfer(mParentActivity.getTransferDetails());
                                dialog.dismiss();
                            }
                        }
        );
    }

    /**
     * Uses the device clock and time zone. The search starts from tomorrow, so today is never
     * returned even when today is a business day.
     */
    public String updateTransferDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // For example, on a Friday this returns the following Monday unless it is a holiday.
        calendar.add(Calendar.DATE, 1);
        // isHoliday receives Calendar.MONTH, which is zero-based, so the parent's holiday table
        // must use the same convention.
        while (isWeekend(calendar) || mParentActivity.isHoliday(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))) {
            calendar.add(Calendar.DATE, 1);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * This method configures list item for transfer.
     */
    public void initializeTransferListAdapter() {
        // A fresh list is created on every call, which startNewTransfer relies on after it nulls
        // the old one. One row is made per entry in the transfer_field_items array, in array
        // order, which fixes the row indexes used across this class.
        mTransfersFragmentListData = new ArrayList<TransfersFragmentListInput>();

        /* These items, a) From, b) To, c) Amount, d) Start Date and e) Frequency, are used to create the first part of list. */
        String[] options = getResources().getStringArray(R.array.transfer_field_items);

        if (options != null && options.length > 0) {

            for (String option : options) {

                String firstField = null;
                // Defaults are written only for a new, non-restored transfer: frequency becomes
                // the one-time label in both the row and the details.
                if (option.equalsIgnoreCase(getResources().getString(R.string.transfer_frequency_label))
                        && mParentActivity.getEditTransferDetails() == null
                        && !isRestoringValue) {
                    firstField = getResources().getString(R.string.transfer_oneTimetransfer_label);
                    mParentActivity.getTransferDetails().setFrequency(firstField);
                } else if (option.equalsIgnoreCase(getResources().getString(R.string.common_date_label))
                        && mParentActivity.getEditTransferDetails() == null
                        && !isRestoringValue) {

                    // The start date defaults to today. The row gets the display form plus the
                    // today label, and the details get the service format.
                    Calendar currentDate = Calendar.getInstance(Locale.US);
                    String serviceFormattedDate = serviceFormattedDate(currentDate);
                    firstField = getFormattedDate(currentDate);
                    mParentActivity.getTransferDetails().setTransferDate(serviceFormattedDate);
                }
                mTransfersFragmentListData.add(new TransfersFragmentListInput(option, firstField,
                        null,
                        true, null, true));
            }
        }

        // The adapter is given this same list object, so later edits to mTransfersFragmentListData
        // appear after notifyDataSetChanged.
        mTransfersFragmentListAdapter = new TransfersFragmentListAdapter(getActivity(), mTransfersFragmentListData);
    }

    /**
     * This method is called after a to account has been selected.
     * It handles selected account according to internal, external and immediate transfer.
     *
     * @param account An object of {@link com.dralevan.common.objects.Account} which represents an account that a customer
     *                wants to select as to transfer funds.
     */
    public void toAccountSelected(Account account) {

        // The date is checked first, because choosing an external account moves a weekend start
        // date to today before the account is stored.
        resetSelectedDate(account);

        // Picking the account that is already the from account clears the From row and the from
        // account, so one account cannot sit on both sides. The row is cleared without a refresh;
        // setToSelectedAccount refreshes it next.
        if (mParentActivity.getTransferDetails() != null && mParentActivity.getTransferDetails().getFromAccount() != null
                && mParentActivity.getTransferDetails().getFromAccount().equals(account)) {
            clearSelectedAccountField(1);
            mParentActivity.getTransferDetails().setFromAccount(null);
        }

        setToSelectedAccount(account);

        ArrayList<Account> internalFromAcc = mParentActivity.getTransferAccounts().getInternalFromAccountList();
        ArrayList<Account> externalFromAcc = mParentActivity.getTransferAccounts().getExternalFromAccountList();

        if (internalFromAcc != null && externalFromAcc != null) {
            // With exactly two from accounts in total, the one that is not the new to account is
            // picked automatically. For example, internal list [A] and external list [B] with A
            // chosen as to makes B the from account. If the chosen account is in neither list,
            // remove finds nothing and the first internal account is picked.
            int totalFromAccounts = internalFromAcc.size() + externalFromAcc.size();
            if (totalFromAccounts == 2) {

                ArrayList<Account> accounts = new ArrayList<Account>(internalFromAcc);
                accounts.addAll(new ArrayList<Account>(externalFromAcc));
                accounts.remove(account);

                if (!accounts.isEmpty()) {
                    setFromSelectedAccount(accounts.get(0));
                }
            }
        }
        isTranferReadyToSubmit();
    }

    /**
     * Requires a non-null transfer date in the service format on the details. A date falling on
     * Saturday or Sunday is replaced with today only when the newly chosen account is external; an
     * internal choice keeps the weekend date.
     */
    private void resetSelectedDate(Account accountSelected) {
        Calendar selectedDateCalendar = getCalendarFromSelectedDate(mParentActivity.getTransferDetails().getTransferDate());

        if ((isWeekend(selectedDateCalendar))) {
            if (accountSelected.isExternal()) {
                Calendar currentDate = Calendar.getInstance();
                String serviceFormattedDate = serviceFormattedDate(currentDate);
                String currentDateField = getFormattedDate(currentDate);
                mParentActivity.getTransferDetails().setTransferDate(serviceFormattedDate);
                mTransfersFragmentListData.get(3).setFirstField(currentDateField);
                // Clearing the second field removes any earlier text under the date row.
                mTransfersFragmentListData.get(3).setSecondField("");
                mTransfersFragmentListAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Uses Calendar.DAY_OF_WEEK, so the result follows the calendar's own time zone.
     */
    private boolean isWeekend(Calendar calSelectedDate) {
        return calSelectedDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calSelectedDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /**
     * This method will clear the selected account.
     */
    private void clearSelectedAccountField(int index) {
        // One-based index. Row text is cleared without notifying the adapter, so callers must
        // trigger a refresh afterwards.
        mTransfersFragmentListData.get(index - 1).setFirstField("");
        mTransfersFragmentListData.get(index - 1).setSecondField("");
        mTransfersFragmentListData.get(index - 1).setTransferAccountNumber("");
    }

    /**
     * This method retrieves the selected value of list item at given position.
     *
     * @param index An index of list item to retrieve value.
     * @return String A value in selected account field as string.
     */
    public String getListItemAt(int index) {
        String transferAccountNumber;
        String s;

        // Index 2 is the To row. When a second field exists, it returns that field plus the masked
        // number; otherwise it returns the first field plus the number. Literal null text is
        // removed because rows built by string concatenation, such as a label plus a null balance,
        // contain it.
        if (index == 2) {

            String maskedAccountNumber = "";
            if (mTransfersFragmentListData.get(index - 1).getSecondField() != null) {

                if (mTransfersFragmentListData.get(index - 1).getTransferAccountNumber() != null) {
                    maskedAccountNumber = mTransfersFragmentListData.get(index - 1).
                            getTransferAccountNumber().replaceAll("null", "");
                }

                s = mTransfersFragmentListData.get(index - 1).getSecondField().replaceAll("null", "") + " " + maskedAccountNumber;

            } else {
                if (mTransfersFragmentListData.get(index - 1).getTransferAccountNumber() != null) {
                    transferAccountNumber = mTransfersFragmentListData.get(index - 1).
                            getTransferAccountNumber().replaceAll("null", "");
                } else {
                    transferAccountNumber = "";
                }

                s = mTransfersFragmentListData.get(index - 1).getFirstField().replaceAll("null", "") + " "
                        + transferAccountNumber;
            }

        } else if (index == 1) {

            // Index 1 is the From row: first field plus masked number, or the second field alone
            // when the first is null. The first branch needs a non-null account number.
            if (mTransfersFragmentListData.get(index - 1).getFirstField() != null) {
                s = mTransfersFragmentListData.get(index - 1).getFirstField().replaceAll("null", "") + " "
                        + mTransfersFragmentListData.get(index - 1).getTransferAccountNumber().replaceAll("null", "");
            } else {
                s = mTransfersFragmentListData.get(index - 1).getSecondField().replaceAll("null", "");
            }

        } else {

            // Every other one-based index returns the row's first field unchanged, which may be
            // null.
            s = mTransfersFragmentListData.get(index - 1).getFirstField();
        }

        return s;
    }

    /**
     * This method returns an editable state of list item at given position.
     *
     * @param index An index of list item to retrieve editable state.
     */
    public boolean isListItemEditable(int index) {
        // One-based index, consistent with disableListItem and getListItemAt.
        return mTransfersFragmentListData.get(index - 1).getIsEditable();
    }

    /**
     * This method returns a size of list.
     */
    public int getListSize() {
        // The count is 5 for one-time transfers and 6 once the end row is added.
        return mTransfersFragmentListData.size();
    }

    /**
     * This method resets the screen to initiate a new transfer.
     */
    public void startNewTransfer() {
        // The end row is removed first, while the old rows and old details still exist, because
        // removeEndOptionFromList writes to both. Only then does the parent replace the details.
        isRestoringValue = false;
        removeEndOptionFromList();
        mSubmitButton.setVisibility(View.VISIBLE);
        mParentActivity.initiateTransferDetails();
        mTransfersFragmentListData.clear();
        mTransfersFragmentListData = null;
        isExternalFromAccount = false;
        isExternalToAccount = false;
        // Accounts are reloaded and the frequency chooser loses its selection, so the new form
        // starts with nothing chosen.
        mParentActivity.retrieveTransferAccounts();
        mParentActivity.setSelectedFrequencyPosition(-1);

        initializeTransferListAdapter();

        mListView.setAdapter(mTransfersFragmentListAdapter);
        mListView.setOnItemClickListener(mParentActivity.onItemClickListener);

        // Submit stays disabled with no listener until the next readiness check passes.
        mSubmitButton.setEnabled(false);
        mSubmitButton.setOnClickListener(null);

        mTransfersFragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * This method adds `Transfer Option End` in the list by initializing mTransferOptionEndInput.
     */
    private void addEndOptionToList() {
        // Marks the new end row as not yet chosen and shows the till-cancel label. Outside a
        // restore, the due date, amount limit and count are set to empty strings. Because the due
        // date is then non-null, the readiness check below can still enable submit.
        isEndItemEmpty = true;
        String defaultEndOption = getString(R.string.transfer_frequency_till_cancel_label);

        mTransferOptionEndInput = new TransfersFragmentListInput(getResources()
                .getString(R.string.transfer_end_label), defaultEndOption,
                null,
                true, null, true);
        mTransfersFragmentListData.add(mTransferOptionEndInput);

        mTransfersFragmentListAdapter.notifyDataSetChanged();

        if (!isRestoringValue) {
            mParentActivity.getTransferDetails().setDueDate("");
            mParentActivity.getTransferDetails().setAmountLimit("");
            mParentActivity.getTransferDetails().setNumber("");

        }
        isTranferReadyToSubmit();
    }

    /**
     * This method remove `Transfer Option End` in the list by setting mTransferOptionEndInput to null.
     * mTransferOptionEndInput is removed when user select `One-Time Transfer` as frequency.
     */
    private void removeEndOptionFromList() {
        // The end row is removed by reference, so nothing is removed when mTransferOptionEndInput
        // is already null. All three end values in the details return to null.
        isEndItemEmpty = false;
        mTransfersFragmentListData.remove(mTransferOptionEndInput);
        mTransferOptionEndInput = null;
        mTransfersFragmentListAdapter.notifyDataSetChanged();

        mParentActivity.getTransferDetails().setDueDate(null);
        if (mParentActivity.getTransferDetails().getNumber() != null) {
            mParentActivity.getTransferDetails().setNumber(null);
        }
        if (mParentActivity.getTransferDetails().getAmountLimit() != null) {
            mParentActivity.getTransferDetails().setAmountLimit(null);
        }
    }

    /**
     * This method handles operations on list which will perform if a customer selects a from account.
     *
     * @param account An object of {@link com.dralevan.common.objects.Account} class which represents an account
     *                to select as from account.
     */
    private void setFromSelectedAccount(Account account) {

        // 1. Internal - External handling
        if (account.isExternal()) {

            isExternalFromAccount = true;
            resetFrequency();

            // Two external accounts cannot be paired. An external from account clears the To row
            // and the to account when the current to account is external too.
            if (isExternalToAccount) {
                setSelectedAccount(account, 2, true);
                isExternalToAccount = false;
                mParentActivity.getTransferDetails().setToAccount(null);
                mParentActivity.getTransferDetails().setFromAccount(account);
            } else {
                mParentActivity.getTransferDetails().setFromAccount(account);
            }

        } else {

            // Frequency is reset only when switching from an external to an internal from account;
            // internal to internal keeps the chosen frequency.
            if (isExternalFromAccount) {

                resetFrequency();
            }
            isExternalFromAccount = false;
            mParentActivity.getTransferDetails().setFromAccount(account);
        }

        // 2. Available balance check
        if (mParentActivity.getTransferDetails().getAmount() != null) {
            warnIfAmountExceedsAvailableBalance(mParentActivity.getTransferDetails().getAmount());
        }
        // The row is filled last, after the details hold the account the balance warning reads.
        setSelectedAccount(account, 1, false);
    }

    /**
     * Outside a restore, any existing frequency returns to one-time in the details, the row and
     * the parent's chooser (position 0), and a present end row is removed with its values. During
     * a restore nothing changes.
     */
    private void resetFrequency() {

        if (mParentActivity.getTransferDetails().getFrequency() != null && !isRestoringValue) {
            mParentActivity.getTransferDetails().setFrequency(getString(R.string.transfer_oneTimetransfer_label));
            mParentActivity.setSelectedFrequencyPosition(0);
            mTransfersFragmentListData.get(4).setFirstField(getString(R.string.transfer_oneTimetransfer_label));
        }

        if (mTransferOptionEndInput != null && !isRestoringValue) {
            removeEndOptionFromList();
        }
    }

    /**
     * This method is used to determine the transfer type (internal transfer).
     */
    public boolean isInternalTransfer() {
        // Reads only the two static flags, so a transfer with no accounts chosen yet counts as
        // internal.
        return !isExternalFromAccount && !isExternalToAccount;
    }

    /**
     * This method retrieves selected from account's available balance & enable error message if to be transferred
     * amount now exceeds available balance.
     *
     * @param amount A string representation of amount to be transfer.
     */
    private void warnIfAmountExceedsAvailableBalance(String amount) {
        // Without a from account, nothing is checked and the amount row keeps any earlier warning.
        if (mParentActivity.getTransferDetails().getFromAccount() != null) {
            String availableBalance = mParentActivity.getTransferDetails().getFromAccount().getAvailableBalance();
            LOGGER.d("warnIfAmountExceedsAvailableBalance:: availableBalance:: " + availableBalance);
            if (availableBalance != null) {
                availableBalance = availableBalance.replace("$", "").replaceAll(",", "");
            }
            // Dollar signs and commas are stripped from both strings before parsing. For example,
            // an amount of $1,500.00 against a balance of $1,200.00 compares 1500 with 1200 and
            // shows the warning.
            String s = amount.replace("$", "").replaceAll(",", "");

            // Any earlier warning is cleared before the comparison, so it disappears once the
            // amount fits. An unparseable balance or amount is logged and leaves no warning.
            mTransfersFragmentListData.get(2).setSecondField("");
            if (availableBalance != null && availableBalance.length() > 0) {

                try {
                    double availableBalanceAmount = Double.parseDouble(availableBalance);
                    double selectedAmount = Double.parseDouble(s);

                    if (selectedAmount > availableBalanceAmount) {
                        mTransfersFragmentListData.get(2).setSecondField(getResources()
                                .getString(R.string.transfer_warning_amountExceeds_message));
                    }
                } catch (Exception exception) {
                    LOGGER.e(exception.getMessage());
                }

            }
        }
    }

    /**
     * This method handles custom operations on list, which will perform if a customer selects a to account.
     *
     * @param account An object of {@link com.dralevan.common.objects.Account} class which represents an account
     *                to select as to account.
     */
    private void setToSelectedAccount(Account account) {

        // 1. Internal - External handling
        if (account.isExternal()) {

            isExternalToAccount = true;
            resetFrequency();

            // Mirror of the from-side rule: an external to account clears the From row and the
            // from account if that account is external.
            if (isExternalFromAccount) {

                setSelectedAccount(account, 1, true);
                isExternalFromAccount = false;
                mParentActivity.getTransferDetails().setFromAccount(null);
                mParentActivity.getTransferDetails().setToAccount(account);

            } else {
                mParentActivity.getTransferDetails().setToAccount(account);
            }

        } else {
            // An internal to account also resets frequency when its type equals cda, ignoring
            // case. This requires getType to be non-null.
            if (isExternalToAccount || account.getType().equalsIgnoreCase("cda")) {

                resetFrequency();
            }
            isExternalToAccount = false;
            mParentActivity.getTransferDetails().setToAccount(account);
        }

        setSelectedAccount(account, 2, false);
    }

    /**
     * This method set selected account as to account or from account.
     *
     * @param account       An object of {@link com.dralevan.common.objects.Account} class which represents an account to
     *                      select.
     * @param index         An index of a list at which we are setting our selection.
     * @param checkExternal A boolean value which indicate whether the following action is for internal
     *                      external account vice verse or for normal operations.
     */
    private void setSelectedAccount(Account account, int index, boolean checkExternal) {

        // checkExternal only blanks the row at the given one-based index; the passed account is
        // not shown. Callers use it to drop the account on the opposite side.
        if (checkExternal) {
            mTransfersFragmentListData.get(index - 1).setFirstField("");
            mTransfersFragmentListData.get(index - 1).setSecondField("");
            mTransfersFragmentListData.get(index - 1).setTransferAccountNumber("");
            mTransfersFragmentListAdapter.notifyDataSetChanged();
        } else {

            // External rows show the bank name, masked number and nickname. Internal rows show the
            // nickname, masked number and a balance line; a null balance appears as literal null
            // text, which getListItemAt later strips.
            if (account.isExternal()) {
                mTransfersFragmentListData.get(index - 1).setFirstField(account.getBankName());
                mTransfersFragmentListData.get(index - 1).setTransferAccountNumber(Utilities
                        .maskAccountNumber(account.getDotUnicodeAccountNumber()));
                mTransfersFragmentListData.get(index - 1).setSecondField(account.getNickName());

            } else {
                mTransfersFragmentListData.get(index - 1).setFirstField(account.getNickName());
                mTransfersFragmentListData.get(index - 1).setTransferAccountNumber(Utilities
                        .maskAccountNumber(account.getDotUnicodeAccountNumber()));
                mTransfersFragmentListData.get(index - 1).setSecondField(getString(
                        R.string.transfer_availableBalance_label) + " " + account.getAvailableBalance());
            }
            mTransfersFragmentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method is called after a from account has been selected. It handles operations on list, which
     * will perform if customer selects a from account.
     *
     * @param account An object of {@link com.dralevan.common.objects.Account} class which represents an account to select.
     */
    public void fromAccountSelected(Account account) {

        // Mirror of toAccountSelected for the from side, with one extra rule for the to account
        // below.
        resetSelectedDate(account);

        if (mParentActivity.getTransferDetails() != null && mParentActivity.getTransferDetails().getToAccount() != null
                && mParentActivity.getTransferDetails().getToAccount().equals(account)) {
            clearSelectedAccountField(2);
            mParentActivity.getTransferDetails().setToAccount(null);
        }
        setFromSelectedAccount(account);

        ArrayList<Account> internalToAcc = mParentActivity.getTransferAccounts().getInternalToAccountList();
        ArrayList<Account> externalToAcc = mParentActivity.getTransferAccounts().getExternalToAccountList();

        if (internalToAcc != null && externalToAcc != null) {
            int totalToAccounts = internalToAcc.size() + externalToAcc.size();

            // With exactly two to accounts in total, the one other than the new from account
            // becomes the to account; the internal list is searched before the external one.
            if (totalToAccounts == 2) {

                ArrayList<Account> accounts = new ArrayList<Account>(internalToAcc);
                accounts.addAll(new ArrayList<Account>(externalToAcc));
                accounts.remove(account);

                if (!accounts.isEmpty()) {
                    setToSelectedAccount(accounts.get(0));
                }
            }
        }
        // A single internal to account that differs from the from account is chosen again after
        // the rule above. For example, internal [X] and external [Y] with X as from leave Y
        // chosen, while any other from account ends with X as the to account.
        if (internalToAcc != null && internalToAcc.size() == 1) {

            if (!internalToAcc.get(0).equals(account)) {
                setToSelectedAccount(internalToAcc.get(0));
            }
        }
        isTranferReadyToSubmit();
    }

    /**
     * This method sets the selected amount in selected amount field and also checks for available balance.
     *
     * @param amount A string value which represents an amount to be transfer.
     */
    public void setSelectedAmount(String amount) {

        // An empty entry or a lone decimal point clears the row only, and the details keep their
        // previous amount.
        if (amount.isEmpty() || (amount.length() == 1 && amount.startsWith("."))) {
            mTransfersFragmentListData.get(2).setFirstField("");
        } else {
            // Checking for available balance.
            warnIfAmountExceedsAvailableBalance(amount);

            NumberFormat currencyFormater = NumberFormat.getCurrencyInstance(Locale.US);

            if (amount.contains(",") || amount.contains("$")) {
                amount = amount.replace(",", "").replace("$", "");
            }

            // For example, 1500 shows as $1,500.00 in the row and is stored as 1,500.00, because
            // substring(1) drops the leading dollar sign. Non-numeric input throws
            // NumberFormatException out of this method.
            mTransfersFragmentListData.get(2).setFirstField(currencyFormater.format(Double.parseDouble(amount)));
            mParentActivity.getTransferDetails().setAmount(currencyFormater.format(Double
                    .parseDouble(amount)).substring(1));
        }
        mTransfersFragmentListAdapter.notifyDataSetChanged();
        isTranferReadyToSubmit();
    }

    /**
     * This method returns whether selected from account has sufficient balance to process transaction
     */
    public boolean checkForAvailableBalance() {
        // Returns false only when the details and date exist, both accounts are internal, the
        // amount row shows a warning and the transfer starts today. Any other combination allows
        // the transfer. When a date is set, both accounts must be non-null.
        boolean allowTransfer = true;

        if (mParentActivity.getTransferDetails() != null && mParentActivity.getTransferDetails().getTransferDate() != null) {
            if (mParentActivity.getTransferDetails().getFromAccount().isExternal() ||
                    mParentActivity.getTransferDetails().getToAccount().isExternal() ||
                    mTransfersFragmentListData.get(2).getSecondField().length() == 0 ||
                    mParentActivity.getTransferDetails().getTransferDate() == null ||
                    !checkTransferStartsToday(mParentActivity.getTransferDetails().getTransferDate())) {
                allowTransfer = true;

            } else {

                allowTransfer = false;
            }
        }
        return allowTransfer;
    }

    /**
     * This method sets the selected frequency in selected frequency field.
     * `Transfer Option End` field is added or removed on the basis of frequency.
     * If frequency value is `One-Time Transfer` then there should not be any `Transfer Option End`
     * field and for any other frequency value `Transfer Option End` field is added if it was not
     * added previously.
     *
     * @param frequency A string representation of frequency.
     */
    public void setSelectedFrequency(String frequency) {

        // An empty frequency clears only the row text; the details keep their old frequency.
        if (frequency.isEmpty()) {
            mTransfersFragmentListData.get(4).setFirstField("");
        } else {
            if (frequency.equalsIgnoreCase(getResources().getString(R.string.transfer_oneTimetransfer_label))) {
                /**
                 * Transfer option end field is removed if frequency type is 'One-Time Transfer'.
                 */
                mTransfersFragmentListData.get(4).setFirstField(frequency);
                mParentActivity.getTransferDetails().setFrequency(frequency);
                // The end row and its stored values are removed only when it is present, so
                // repeating one-time is harmless.
                if (mTransferOptionEndInput != null) {
                    removeEndOptionFromList();
                }

            } else {
                /**
                 * Transfer option end field is added if frequency type is not 'One-Time Transfer'.
                 */
                if (mTransferOptionEndInput == null) {
                    // The first recurring choice adds the end row. Its readiness check runs before
                    // the details receive the new frequency below.
                    addEndOptionToList();
                } else if (!mParentActivity.isEditMode()) {
                    // The previous value is read from the row before it is overwritten below. For
                    // example, changing Weekly to Monthly while the end row shows a count empties
                    // the count and resets the row to till-cancel; re-picking the same frequency
                    // keeps the end choice. Edit mode skips this reset.
                    String previousSelectedFrequency = mTransfersFragmentListData.get(4).getFirstField();
                    if (!previousSelectedFrequency.equalsIgnoreCase(frequency)) {
                        mParentActivity.getTransferDetails().setDueDate("");
                        mParentActivity.getTransferDetails().setNumber("");
                        mParentActivity.getTransferDetails().setAmountLimit("");

                        mTransfersFragmentListData.get(5).setFirstField(getString(R.string.transfer_frequency_till_cancel_label));
                    }
                }

                mTransfersFragmentListData.get(4).setFirstField(frequency);
                mParentActivity.getTransferDetails().setFrequency(frequency);
            }
        }
        mTransfersFragmentListAdapter.notifyDataSetChanged();
        isTranferReadyToSubmit();
    }

    /**
     * This method sets the default frequency end option value when a start date is calculated.
     */
    private void setDefaultFrequencyEnd() {
        // Requires the end row at index 5; setCalendarValue calls this only when the list has more
        // than five rows.
        isEndItemEmpty = false;

        mTransfersFragmentListData.get(5).setFirstField(getResources().getString((R.string.transfer_frequency_till_cancel_label)));
        mTransfersFragmentListAdapter.notifyDataSetChanged();

        mParentActivity.getTransferDetails().setDueDate("");
        mParentActivity.getTransferDetails().setNumber("");
        mParentActivity.getTransferDetails().setAmountLimit("");
    }

    /**
     * This method set selected end item value in `Transfer Option End` field.
     *
     * @param endValue A string representation of `Transfer Option End` to be selected.
     */
    public void setEndItemValue(String endValue) {
        // Only the row text changes, and all three end values in the details become empty strings.
        mTransfersFragmentListData.get(5).setFirstField(endValue);
        mTransfersFragmentListAdapter.notifyDataSetChanged();

        mParentActivity.getTransferDetails().setNumber("");
        mParentActivity.getTransferDetails().setDueDate("");
        mParentActivity.getTransferDetails().setAmountLimit("");
        isTranferReadyToSubmit();
    }

    /**
     * This method set selected number value in 'Frequency End' field.
     *
     * @param endNumber A string representation of number to be set in 'Until Transfer Ends' of `Frequency End` field.
     */
    public void setEndNumberValue(String endNumber) {
        // The count is inserted into the resource pattern for display and stored unformatted in
        // the details. The other two end values become empty strings.
        String transferAfterNumberOfTransfersFormattedText = String.format(getString(R.string.transfer_after_numberOfTransfers), endNumber);
        mTransfersFragmentListData.get(5).setFirstField(transferAfterNumberOfTransfersFormattedText);
        mTransfersFragmentListAdapter.notifyDataSetChanged();
        mParentActivity.getTransferDetails().setNumber(endNumber);
        mParentActivity.getTransferDetails().setDueDate("");
        mParentActivity.getTransferDetails().setAmountLimit("");
        isTranferReadyToSubmit();
    }

    /**
     * This method set selected amount value in 'Frequency End' field.
     *
     * @param amount A string representation of amount to be set in 'When This Amount Is Transferred' of `Frequency
     *               End` field.
     */
    public void setSelectedEndAmount(String amount) {
        // An empty entry clears the row but leaves the details unchanged and skips the readiness
        // check.
        if (amount.isEmpty()) {
            mTransfersFragmentListData.get(5).setFirstField("");

        } else {

            // Only commas are stripped, so input with a dollar sign fails Double.parseDouble. For
            // example, 2500 displays through the amount-limit pattern as $2,500.00 and is stored
            // as 2,500.00 without the dollar sign.
            NumberFormat currencyFormater = NumberFormat.getCurrencyInstance(Locale.US);
            if (amount.contains(",")) {
                amount = amount.replace(",", "");
            }
            String formattedTransferAmount = String.format(getString(R.string.transfer_amountLimit_transfered),
                    currencyFormater.format(Double
                            .parseDouble(amount)));
            mTransfersFragmentListData.get(5).setFirstField(formattedTransferAmount);
            mParentActivity.getTransferDetails().setAmountLimit(
                    currencyFormater.format(Double
                            .parseDouble(amount)).substring(1));
            mParentActivity.getTransferDetails().setNumber("");
            mParentActivity.getTransferDetails().setDueDate("");
            isTranferReadyToSubmit();
        }
        mTransfersFragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * This method sets the selected date in start date field.
     *
     * @param dayOfMonth An integer value which defines day of month.
     * @param month      An integer value which defines month.
     * @param year       An integer value which defines year.
     */
    public void setCalendarValue(int dayOfMonth, int month, int year) {
        // The parent builds the calendar, so its getCalendar sets the month convention.
        // restoreTransfer passes Calendar.MONTH, which is zero-based.
        Calendar calSelectedDate = mParentActivity.getCalendar(dayOfMonth, month, year);
        String serviceFormattedDate = serviceFormattedDate(calSelectedDate);
        String formattedDate = getFormattedDate(calSelectedDate);

        mTransfersFragmentListData.get(3).setFirstField(formattedDate);
        mTransfersFragmentListData.get(3).setSecondField("");
        mParentActivity.getTransferDetails().setTransferDate(serviceFormattedDate);
        mTransfersFragmentListAdapter.notifyDataSetChanged();

        // Outside edit mode, a new start date resets a chosen end row to till-cancel and empties
        // the stored end values. The size check ensures index 5 exists.
        if (mTransferOptionEndInput != null && !mParentActivity.isEditMode() && mTransfersFragmentListData.size() > 5) {
            setDefaultFrequencyEnd();
        }
        isTranferReadyToSubmit();
    }

    /**
     * This method sets the selected end date in 'Frequency End' field.
     */
    public void setEndCalendarValue(int dayOfMonth, int month, int year) {
        // The end date is stored in the service format, and the amount limit and count become
        // empty so only the date applies.
        Calendar calendar = mParentActivity.getCalendar(dayOfMonth, month, year);
        String serviceFormattedDate = serviceFormattedDate(calendar);
        String endItemValue = getFormattedDate(calendar);
        mTransfersFragmentListData.get(5).setFirstField(endItemValue);
        mTransfersFragmentListAdapter.notifyDataSetChanged();
        mParentActivity.getTransferDetails().setDueDate(serviceFormattedDate);
        mParentActivity.getTransferDetails().setAmountLimit("");
        mParentActivity.getTransferDetails().setNumber("");
        isTranferReadyToSubmit();
    }

    /**
     * This method formats a date for display, appending the today label if applicable.
     *
     * @param calendar A currently calculated date.
     */
    private String getFormattedDate(Calendar calendar) {
        // DateUtils.isToday uses the device clock and time zone. Only the displayed text gets the
        // today label; the service-format values stored in the details never carry it.
        return (DateUtils.isToday(calendar.getTimeInMillis())) ? (formattedDate(calendar, R.string.dateFormat) + getResources().
                getString(R.string.calendar_today_label))
                : formattedDate(calendar, R.string.dateFormat);
    }

    /**
     * This method format date from given calendar into a specific format which is required in backend servers.
     */
    private String serviceFormattedDate(Calendar calendar) {
        // Builds the value stored in TransferDetails. getCalendarFromSelectedDate and
        // checkTransferStartsToday parse this same format back.
        return formattedDate(calendar, R.string.service_date_format);
    }

    /**
     * This method is used to format date.
     *
     * @param calendar   A Calendar which holds date.
     * @param formatting An id which retrieve a format from string resource.
     * @return String A string representation of date to be formatted.
     */
    private String formattedDate(Calendar calendar, int formatting) {
        // The US locale fixes month names and digits regardless of the device language, so the
        // backend format stays stable.
        SimpleDateFormat dueDateFormat = new SimpleDateFormat(getResources().getString(formatting), Locale.US);
        String dateFormat = dueDateFormat.format(calendar.getTime());
        return dateFormat;
    }

    /*
     * Returns true or false based on the minimum required data for transfer submission is entered by customer.
     */
    private boolean isTranferReadyToSubmit() {
        boolean ready = true;

        // Outside edit mode, all five core values must be non-null before the end-row rule is
        // checked. In edit mode this always takes the not-ready branch and leaves the submit
        // button alone, since that button is hidden there.
        if (!mParentActivity.isEditMode()
                && mParentActivity.getTransferDetails() != null
                && mParentActivity.getTransferDetails().getFromAccount() != null
                && mParentActivity.getTransferDetails().getToAccount() != null
                && mParentActivity.getTransferDetails().getAmount() != null
                && mParentActivity.getTransferDetails().getTransferDate() != null
                && mParentActivity.getTransferDetails().getFrequency() != null) {

            // Passes when no end choice is pending, or when one is pending and a due date is
            // present. Passing enables submit, attaches the listener and sends the ready-to-submit
            // page event, on every passing call.
            if ((isEndItemEmpty && mParentActivity.getTransferDetails().getDueDate() != null) || !isEndItemEmpty) {
                isEndItemEmpty = false;
                mSubmitButton.setEnabled(true);
                mSubmitButton.setOnClickListener(submitBtnListener);
                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getResources().getString(R.string.pagename_transfer_ready_to_submit),
                        getResources().getString(R.string.sitesection_transfer_funds), "");
            } else if (isEndItemEmpty) {
                mSubmitButton.setEnabled(false);
                mSubmitButton.setOnClickListener(null);

            }
        } else {
            try {
                // Outside a restore, the parent's start-payment tracking event fires on every
                // not-ready pass after the first. Its failures are only logged.
                if (!isRestoringValue) {
                    if (isFirstTime) {
                        isFirstTime = false;
                    } else {
                        mParentActivity.setStartPaymentEventForSiteCatalyst();
                    }
                }
            } catch (Exception e) {
                Log.e("Sitecatayst error", e.getMessage());
            }
            ready = false;
        }
        return ready;
    }

    /**
     * Listener for submit button.
     */
    private View.OnClickListener submitBtnListener = new View.OnClickListener() {

        // Attached only by isTranferReadyToSubmit and removed whenever the form becomes incomplete
        // or a new transfer starts.
        @Override
        public void onClick(View v) {
            processTransferToSubmit();
        }
    };

    /*
     * This method submits a transfer.
     */
    private void processTransferToSubmit() {

        // The calendar is parsed up front because the edit-mode branches below need it to rewrite
        // the date in display form.
        Calendar calendar = getCalendarFromSelectedDate(mParentActivity.getTransferDetails().getTransferDate());

        // A one-time transfer starting today, internal or external, is submitted with an emptied
        // date.
        if (isImmediateTransfer() && !isInternalTransfer() && isNotRecurring()) {

            mParentActivity.getTransferDetails().setTransferDate("");
            mParentActivity.submitTransfer();

        } else if (isImmediateTransfer() && isInternalTransfer() && isNotRecurring()) {
            mParentActivity.getTransferDetails().setTransferDate("");
            mParentActivity.submitTransfer();

        } else if (isScheduledTransfer() && isInternalTransfer() && isNotRecurring()) {

            if (mParentActivity.isEditMode()) {
                mParentActivity.getTransferDetails().setTransferDate(formattedDate(calendar, R.string.dateFormat));
            }
            mParentActivity.submitTransfer();

        } else if (isScheduledTransfer() && !isInternalTransfer() && isNotRecurring()) {

            if (mParentActivity.isEditMode()) {
                mParentActivity.getTransferDetails().setTransferDate(formattedDate(calendar, R.string.dateFormat));
            }
            mParentActivity.submitTransfer();

        } else if (isExternalRecurring() && isImmediateTransfer()) {

            changeTransferDate();

        } else if (isInternalRecurring()) // Reoccuring Transfer
        {
            if (mParentActivity.isEditMode()) {
                mParentActivity.getTransferDetails().setTransferDate(formattedDate(calendar, R.string.dateFormat));
            }
            mParentActivity.submitTransfer();

        } else if (isExternalRecurring() && isScheduledTransfer()) {

            if (mParentActivity.isEditMode()) {
                mParentActivity.getTransferDetails().setTransferDate(formattedDate(calendar, R.string.dateFormat));
            }
            mParentActivity.submitTransfer();

        }
    }

    private void changeTransferDate() {
        // The date is captured before the dialog, so the next valid date is computed from the
        // value selected when submit was pressed.
        final String selectedDate = mParentActivity.getTransferDetails().getTransferDate();
        mParentActivity.showErrorDialog(getString(R.string.transfer_startDate_title), getString(R.string
                .transfer_startDateChangedToNextBusinessDay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new transfer gets its next valid date in the service format. The edit branch
                // below uses the display format that edit details carry.
                if (!mParentActivity.isEditMode()) {
                    //Get next transfer day which should not be a Weekend or Holiday
                    mParentActivity.getTransferDetails().setTransferDate(mParentActivity
                            .getNextValidTransferDate(selectedDate,
                                    getResources().getString(R.string.service_date_format)));
                    //setting up the transfer end date if it exists
                    if ((mParentActivity.getTransferDetails().getDueDate() != null)
                            && (!mParentActivity.getTransferDetails().getDueDate().equalsIgnoreCase(""))) {
                        try {
                            SimpleDateFormat destinationFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // The due date is compared with the value returned by the parent's
                            // computeStartDate(2), both in yyyy-MM-dd form. A due date on or
                            // before that value is replaced by the first business day from it; a
                            // later one is moved only off weekends and holidays. A parse failure
                            // leaves the due date as it was.
                            Date date1 = destinationFormat.parse(destinationFormat.format(mParentActivity
                                    .computeStartDate(2)));
                            Date date2 = destinationFormat.parse(mParentActivity.getTransferDetails().getDueDate());
                            if (date2.before(date1) || date2.equals(date1)) {
                                mParentActivity.getTransferDetails().setDueDate(getNextValidTransferEndDate(destinationFormat.format
                                        (mParentActivity.computeStartDate(2))));
                            } else {
                                mParentActivity.getTransferDetails().setDueDate(getNextValidTransferEndDate(mParentActivity
                                        .getTransferDetails().getDueDate()));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //Get next transfer day which should not be a Weekend or Holiday for Editing Transfer
                    mParentActivity.getTransferDetails().setTransferDate(mParentActivity
                            .getNextValidTransferDate(selectedDate,
                                    getResources().getString(R.string.dateFormat)));
                }
                // Submission happens only on confirming the dialog; dismissing the dialog any
                // other way leaves the transfer unsent.
                mParentActivity.submitTransfer();
                dialog.dismiss();
            }
        });
    }

    private boolean isExternalRecurring() {
        // Case-sensitive equals against the resource label: a null frequency, or the label in
        // another case, counts as recurring here. Editing normalizes the case first for this
        // reason.
        return !isInternalTransfer() && !getString(R.string.transfer_oneTimetransfer_label)
                .equals(mParentActivity.getTransferDetails().getFrequency());
    }

    private boolean isInternalRecurring() {
        return isInternalTransfer() && !getString(R.string.transfer_oneTimetransfer_label)
                .equals(mParentActivity.getTransferDetails().getFrequency());
    }

    private boolean isNotRecurring() {
        // Uses the same case-sensitive comparison as the two recurring checks, so exactly one of
        // them holds for any frequency.
        return getString(R.string.transfer_oneTimetransfer_label).equals(mParentActivity.getTransferDetails().getFrequency());
    }

    private boolean isImmediateTransfer() {
        // Exact complement of isScheduledTransfer. Both parse the stored date, so an unparseable
        // date counts as today.
        return checkTransferStartsToday(mParentActivity.getTransferDetails().getTransferDate());
    }

    private boolean isScheduledTransfer() {
        return !checkTransferStartsToday(mParentActivity.getTransferDetails().getTransferDate());
    }

    public void restoreTransfer() {
        // Replays the stored details through the normal setters with isRestoringValue set, so
        // resetFrequency, addEndOptionToList and the defaults leave the restored values alone. The
        // order is from, to, amount, date, then frequency, so frequency is applied last.
        isRestoringValue = true;
        TransferDetails transferDetails = mParentActivity.getTransferDetails();

        if (transferDetails.getFromAccount() != null) {
            setFromSelectedAccount(transferDetails.getFromAccount());
        }
        if (transferDetails.getToAccount() != null) {
            setToSelectedAccount(transferDetails.getToAccount());
        }
        if (transferDetails.getAmount() != null) {
            setSelectedAmount(transferDetails.getAmount());
        }

        if (transferDetails.getTransferDate() != null) {

            Calendar calendar = getCalendarFromSelectedDate(transferDetails.getTransferDate());
            // Calendar.MONTH is zero-based and is passed as-is to setCalendarValue, which leaves
            // the conversion to the parent's getCalendar.
            setCalendarValue(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        }
        if (transferDetails.getFrequency() != null) {
            setSelectedFrequency(transferDetails.getFrequency());

        }

        // The end row is restored when any end value is non-empty or the frequency is not
        // one-time. The frequency must be non-null to reach the last test.
        if ((transferDetails.getDueDate() != null && !transferDetails.getDueDate().isEmpty()) || (transferDetails.getAmountLimit() != null && !transferDetails.getAmountLimit().isEmpty())
                || (transferDetails.getNumber() != null && !transferDetails.getNumber().isEmpty()) || (!transferDetails.getFrequency().equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label)))) {

            // With fewer than six rows the end row is missing, so it is recreated with the
            // till-cancel default before its text is set.
            if (mTransfersFragmentListData.size() < 6) {

                mTransferOptionEndInput = new TransfersFragmentListInput(getResources()
                        .getString(R.string.transfer_end_label),
                        getString(R.string.transfer_frequency_till_cancel_label),
                        null,
                        true, null, true);
                mTransfersFragmentListData.add(mTransferOptionEndInput);
                mTransfersFragmentListAdapter.notifyDataSetChanged();
            }
            isEndItemEmpty = false;
            // Display precedence is amount limit, then count, then due date, then till-cancel. The
            // amount limit and count must be non-null here.
            if (!transferDetails.getAmountLimit().isEmpty()) {
                // A dollar sign is added back because setSelectedEndAmount stores the limit
                // without its leading dollar sign.
                String transferAmountLimitTransferedFormattedText = String.format(getString(R.string.transfer_amountLimit_transfered), "$" + transferDetails.getAmountLimit());
                mTransfersFragmentListData.get(5).setFirstField(transferAmountLimitTransferedFormattedText);

            } else if (!transferDetails.getNumber().isEmpty()) {
                String transferAfterNumberOfTransfersFormattedText = String.format(getString(R.string.transfer_after_numberOfTransfers), transferDetails.getNumber());
                mTransfersFragmentListData.get(5).setFirstField(transferAfterNumberOfTransfersFormattedText);

            } else if (!transferDetails.getDueDate().isEmpty()) {
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    cal.setTime(sdf.parse(transferDetails.getDueDate()));
                    mTransfersFragmentListData.get(5).setFirstField(getFormattedDate(cal));
                } catch (ParseException e) {
                    // A due date that does not parse as yyyy-MM-dd is shown as today's date, while
                    // the stored value stays unchanged.
                    Calendar cal = Calendar.getInstance();
                    mTransfersFragmentListData.get(5).setFirstField(getFormattedDate(cal));
                }
            } else {
                //default value
                mTransfersFragmentListData.get(5).setFirstField(getString(R.string.transfer_frequency_till_cancel_label));
            }
            mTransfersFragmentListAdapter.notifyDataSetChanged();

        }

        // The flag is cleared before the final check, so the check can fire tracking events and
        // enable submit normally.
        isRestoringValue = false;

        isTranferReadyToSubmit();
    }

    private Calendar getCalendarFromSelectedDate(String selectedDate) {
        // This formatter takes the default locale, unlike the US-locale formatters elsewhere. The
        // display suffix (Today) is stripped first. A null input throws, and a parse failure
        // returns the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.service_date_format));
        Calendar calendar = Calendar.getInstance(Locale.US);

        try {
            calendar.setTime(dateFormat.parse(selectedDate.replace("(Today)", "")));
        } catch (ParseException e) {
            LOGGER.e(e.getMessage());
        }

        return calendar;
    }

    /**
     * This method returns a boolean to indicate whether a transfer start date is today.
     */
    public boolean checkTransferStartsToday(String selectedDateString) {
        // The result starts from the current time. A string containing the today text is therefore
        // always today, and a string that fails to parse also counts as today.
        Date selectedDate = new Date();
        boolean today;

        if (selectedDateString.contains(getString(R.string.today_text))) {
            today = DateUtils.isToday(selectedDate.getTime());
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.service_date_format));
            try {
                selectedDate = dateFormat.parse(selectedDateString);
            } catch (ParseException e) {
                LOGGER.e(e.getMessage());
            }

            today = DateUtils.isToday(selectedDate.getTime());
        }

        return today;

    }

    private boolean isInternalImmediate() {
        // Both immediate checks compare ignoring case with the parent's resources and require a
        // non-null frequency.
        return isInternalTransfer() && (mParentActivity.getTransferDetails().getFrequency()
                .equalsIgnoreCase(mParentActivity.getResources().getString(R.string.transfer_oneTimetransfer_label)));
    }

    private boolean isExternalImmediate() {
        return !isInternalTransfer() && (mParentActivity.getTransferDetails().getFrequency()
                .equalsIgnoreCase(mParentActivity.getResources().getString(R.string.transfer_oneTimetransfer_label)));
    }

    @Override
    public void onDestroyView() {
        // The static flags outlive the instance, so they are reset here; otherwise the next
        // fragment would start with the previous transfer's external state.
        super.onDestroyView();
        isExternalFromAccount = false;
        isExternalToAccount = false;
        isEndItemEmpty = false;
        isRestoringValue = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only new transfers are saved; onActivityCreated also ignores saved state in edit mode.
        super.onSaveInstanceState(outState);
        if (!mParentActivity.isEditMode()) {
            outState.putParcelable(mTransferDetailBundleTag, mParentActivity.getTransferDetails());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A new transfer in an authenticated session is stored in AppManager, which
            // onActivityCreated falls back to when there is no saved bundle.
            if (AppManager.getInstance().isAuthenticated() && !mParentActivity.isEditMode()) {
                AppManager.getInstance().setTransferDetails(mParentActivity.getTransferDetails());
            }
        } catch (Exception e) {
            LOGGER.e(e.getMessage());
        }
        // The listener is detached and the progress dialog stopped, so later transfer-manager
        // callbacks do not reach this fragment.
        mParentActivity.getTransferManager().setTransferListener(null);
        mParentActivity.stopProgressDialog();
    }

    @Override
    public void onResume() {
        // Sends the edit-transfer page name on every resume, for new transfers as well as edits.
        super.onResume();
        //send site catalyst
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_edit_transfer),
                getString(R.string.sitesection_accounts), getString(R.string.subchannel_activity));
    }

    private String getNextValidTransferEndDate(String selectedTransferDate) {

        // Only yyyy-MM-dd strings, detected by a hyphen, are adjusted; any other value, including
        // null, is returned unchanged. A parse failure leaves the calendar at the current time, so
        // the search starts from today.
        if (selectedTransferDate != null && selectedTransferDate.contains("-")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(dateFormat.parse(selectedTransferDate));
            } catch (ParseException e) {
                LOGGER.e("Exception while setting calendar's current date as transfer's start date:: " + e.getMessage());
            }
            //Boolean value to be passed to validate for weekend or holiday
            boolean isWeekendOrHoliday;
            // The date is formatted before each check, so the returned string is the first weekday
            // that is not a holiday. For example, a Saturday moves to Sunday and then to Monday,
            // which is kept unless it is a holiday.
            do {
                selectedTransferDate = dateFormat.format(calendar.getTime());

                if (mParentActivity.isHoliday(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) || isWeekend(calendar)) {
                    isWeekendOrHoliday = true;
                    calendar.add(Calendar.DATE, 1);
                } else {
                    isWeekendOrHoliday = false;
                }
            } while (isWeekendOrHoliday);

            // As a side effect, the end row at index 5 is updated to the adjusted date, so that
            // row must exist when this runs.
            try {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                cal.setTime(sdf.parse(selectedTransferDate));
                mTransfersFragmentListData.get(5).setFirstField(getFormattedDate(cal));
                mTransfersFragmentListAdapter.notifyDataSetChanged();
            } catch (ParseException e) {
                LOGGER.e("Exception while updating transfer end date:: " + e.getMessage());
            }
        }
        return selectedTransferDate;
    }
}
