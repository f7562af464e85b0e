/*
 * Shows an account's older transactions one month at a time, with a month picker and a text
 * filter. The selected month lives in calendar. loadTransactions turns a month into a
 * first-to-last-day range and asks the transaction manager for it. The manager answers through
 * onSuccess or onResponseError, which refill the adapter, hide the progress view and set the
 * search and no-results state. loadPending marks a request that has not been answered, so a
 * recreated view issues it again. The date dialog is built on the first view creation only,
 * bounded by the initial month.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment;
import com.dralevan.MobileBanking.managers.TransactionManager;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import app.bank.data.ServiceError;
import api2.ResponseCallback;
import search.TransactionSearch;
import adapters.TransactionAdapter;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryPriorFragment extends BaseFragment2
        implements DatePickerDialog.OnDateSetListener, ResponseCallback<List<TransactionResponse>>,
        TransactionSearch.Listener, TransactionAdapter.OnStrategyChangeListener {

    @BindView(R.id.search_date) TextView mSearchDate;
    @BindView(R.id.change_date) TextView mChangeDate;
    @BindView(R.id.account_details_search_no_result) TextView mNoSearchResults;
    @BindView(R.id.transaction_search_view) View searchContainer;
    @BindView(R.id.account_details_searched_transaction_list) RecyclerView mRecyclerView;
    @BindView(R.id.progress_view) View progressView;
    @BindView(R.id.search_transaction) SearchView searchView;

    /**
     * Holds the last loaded results. The adapter is created over this list, and the list outlives
     * view recreation because the fragment instance does.
     */
    private final ArrayList<TransactionResponse> transactions = new ArrayList<>();

    private TransactionManager manager;

    private DatePickerDialog dateDialog;

    private Account2 account;

    private Calendar calendar;

    private boolean loadPending;

    private TransactionAdapter adapter;

    /**
     * The null check covers callbacks that arrive after the views have been unbound.
     */
    private void setProgressVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Changes the Calendar passed in. It must point at the first day of a month, and afterwards it
     * points at that month's last day. For a 30-day month, the start string is formatted from day
     * 1 and the end string from day 30, both using the service date format from resources.
     */
    private void loadTransactions(Calendar date) {
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.service_date_format), Locale.US);
        String startDate = sdf.format(date.getTime());

        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE));
        String endDate = sdf.format(date.getTime());

        setProgressVisible(true);
        loadPending = true;
        manager.fetchTransactionsBetween(account, null, startDate, endDate, this);
    }

    /**
     * Re-applies the query currently in the search field; it runs when the search icon is clicked.
     */
    private void filterTransactions(View view) {
        if(adapter != null && adapter.getFilter() != null) {
            adapter.getFilter().filter(searchView.getQuery());
        }
    }

    public static TransactionHistoryPriorFragment newInstance(Account2 account) {
        TransactionHistoryPriorFragment fragment = new TransactionHistoryPriorFragment();
        Bundle args = new Bundle();
        args.putParcelable("account", account);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses a fixed US locale, so the month name and year in the label do not follow the device
     * language.
     */
    private void showSearchingMonth(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.US);
        String date = sdf.format(calendar.getTime());
        mSearchDate.setText(String.format("Searching %s", date));
    }

    /**
     * Tries SpinnerDatePickerDialog first. If any of the listed reflection exceptions occurs while
     * building it, the platform dialog with a different theme is used instead, and its title is
     * set through setTitle.
     */
    private DatePickerDialog createDatePicker(Context context, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog;
        try {
            SpinnerDatePickerDialog spinnerDialog = new SpinnerDatePickerDialog(context, R.style.DatePickerStyle, this, year, month, day);
            dialog = spinnerDialog;
            spinnerDialog.setDialogTitle(getString(R.string.select_month));
        } catch (ClassNotFoundException
            | IllegalAccessException
            | NoSuchMethodException
            | InvocationTargetException
            | InstantiationException e) {
            // Fall back to the platform dialog when the spinner variant cannot be built
            e.printStackTrace();
            dialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, this, year, month, day);
            dialog.setTitle(getString(R.string.select_month));
        }

        // The allowed range ends at the given calendar. For accounts whose type is "dda" (compared
        // ignoring case) it starts 18 months earlier; for other types it starts at the same month
        // and day in year 2000.
        DatePicker picker = dialog.getDatePicker();
        Calendar minDate = Calendar.getInstance(Locale.US);
        minDate.setTime(calendar.getTime());

        if(account.getAccType().equalsIgnoreCase("dda")) {
            minDate.add(Calendar.MONTH, -18);
        } else  {
            minDate.set(Calendar.YEAR, 2000);
        }

        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(calendar.getTimeInMillis());

        return dialog;
    }

    /**
     * An empty result hides the search field and shows the no-results label, and a non-empty
     * result does the reverse. The query is cleared without submitting, so a filter typed for the
     * previous month does not carry over.
     */
    private void updateSearchState(boolean hasNoResults) {
        if (searchContainer != null) {
            searchContainer.setVisibility(hasNoResults ? View.GONE : View.VISIBLE);
        }

        if (searchView != null) {
            searchView.setQuery("", false);
        }

        setNoResultsVisible(hasNoResults);
    }

    @Override public void setNoResultsVisible(boolean visible) {
        if (mNoSearchResults != null) {
            mNoSearchResults.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The field keeps a copy of the results, while the adapter is given the callback's own list.
     */
    @Override public void onSuccess(List<TransactionResponse> transactions) {
        loadPending = false;
        this.transactions.clear();
        this.transactions.addAll(transactions);
        adapter.setItems(transactions);
        adapter.notifyDataSetChanged();

        setProgressVisible(false);
        updateSearchState(transactions.size() <= 0);
    }

    /**
     * Clears the results and shows the no-results state. The adapter check covers an error that
     * arrives after onDestroy has nulled it.
     */
    @Override public void onResponseError(ServiceError error) {
        loadPending = false;
        this.transactions.clear();
        if (adapter != null) {
            adapter.setItems(this.transactions);
            adapter.notifyDataSetChanged();
        }
        setProgressVisible(false);
        updateSearchState(true);
    }

    /**
     * Hides the keyboard before adding the details screen for the tapped transaction through the
     * challenge view.
     */
    @Override public void onTransactionClick(TransactionResponse transaction) {
        hideKeyboard(searchView);
        getChallengeView().addFragment(TransactionDetailsFragment.create(account, transaction), true);
    }

    @OnClick(R.id.change_date)
    void onChangeDateClick() {
        // dateDialog is created in onViewCreated, and only on the pass where calendar was still
        // null.
        dateDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = AllyBankApplication.getComponent().transactionManager();
        if (getArguments() != null) {
            account = getArguments().getParcelable("account");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.account_details_transaction_history_prior, container, false);
    }

    /**
     * The picked day is ignored. newDate is set to day 1 so that today's day-of-month cannot
     * overflow into the next month. A reload happens only when the year or month differs from
     * calendar, so picking the month already shown does nothing. calendar copies newDate's time,
     * so loadTransactions moving newDate to the month end leaves calendar at day 1.
     */
    @Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.DATE, 1);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.YEAR, year);

        if (calendar.get(Calendar.YEAR) != newDate.get(Calendar.YEAR)
                || calendar.get(Calendar.MONTH) != newDate.get(Calendar.MONTH)) {
            calendar.setTime(newDate.getTime());

            showSearchingMonth(newDate);
            loadTransactions(newDate);
        }
    }

    /**
     * Nulling the adapter lets the null checks in the query listener and in onResponseError skip
     * it.
     */
    @Override public void onDestroy() {
        adapter = null;
        super.onDestroy();
    }

    /**
     * Detaches the adapter, asks the manager to clear its subscriptions, and dismisses a date
     * dialog that is still showing, all before the base class tears down the view, so none of them
     * outlive it.
     */
    @Override public void onDestroyView() {
        mRecyclerView.setAdapter(null);
        manager.clearSubscriptions();
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the RecyclerView and search view setup below.
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        adapter = new TransactionAdapter(transactions, this, this);
        mRecyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                if(adapter != null && adapter.getFilter() != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });

        searchView.setOnSearchClickListener(v ->  filterTransactions(v));

        // On the first view creation, the month is the one containing the day 120 days before
        // today, starting at day 1, which is about four months back. The dialog is created before
        // loadTransactions because loadTransactions then moves calendar to the month end; this way
        // the picker's maximum stays on day 1.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -120);
            calendar.set(Calendar.DATE, 1);
            dateDialog = createDatePicker(view.getContext(), calendar);
            loadTransactions(calendar);
        } else if (loadPending) {
            Calendar month = (Calendar) calendar.clone();
            month.set(Calendar.DATE, 1);
            loadTransactions(month);
        }

        // Labels the month held in calendar, whichever branch ran.
        showSearchingMonth(calendar);
    }

    public boolean shouldShowNavigation() {
        return false;
    }

    @Override protected String getTitle() {
        return null;
    }
}
