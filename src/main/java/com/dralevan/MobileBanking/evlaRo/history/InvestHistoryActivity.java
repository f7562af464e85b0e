/*
 * Shows the invest account's transaction history in a RecyclerView. onCreate wires the adapter and
 * asks DateRangePresenter for transactions over the last 12 months. The presenter reports back
 * through showHistory, the HistoryView callback, which chooses between the list and a message.
 * Tapping a row starts InvestHistoryDetailActivity with the item and the FROM_MANAGED_PORTFOLIO
 * flag. The presenter is detached in onDestroy.
 */
package com.dralevan.MobileBanking.evlaRo.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.adapter.InvestHistoryAdapter;
import app.invest.model.AccountHistory;
import app.invest.presenter.DateRangePresenter;
import app.invest.presenter.HistoryView;
import app.tracking2.AnalyticsTracker;
import filter.DateRangePeriod;
import filter.SortField;

/**
 * The invest account activity (history) screen, opened from the invest drawer and the managed
 * portfolio tabs; "FROM_MANAGED_PORTFOLIO" tells it which of them opened it. A row opens
 * InvestHistoryDetailActivity.
 */
public class InvestHistoryActivity extends EvlaRoBaseActivity implements HistoryView {

    private boolean fromManagedPortfolio;
    private DateRangePresenter presenter;
    private InvestHistoryAdapter historyAdapter;
    private RecyclerView historyList;
    private TextView noActivityText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_history);
        setTitle(R.string.activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the flag stays false.
            fromManagedPortfolio = extras.getBoolean("FROM_MANAGED_PORTFOLIO");
        }

        historyList = findViewById(R.id.recyclerview_history);
        noActivityText = findViewById(R.id.text_no_activity_found);
        historyAdapter = new InvestHistoryAdapter(this);
        historyList.setLayoutManager(new InvestLinearLayoutMgr(this, false));
        historyList.setAdapter(historyAdapter);
        // The flag read above is passed on, so the detail screen knows the same origin.
        historyAdapter.getClickSubject().subscribe(item -> startActivity(new Intent(this, InvestHistoryDetailActivity.class)
                .putExtra("HISTORY_ITEM", item).putExtra("FROM_MANAGED_PORTFOLIO", fromManagedPortfolio)));

        // The selected account's last 12 months, newest first, as the managed overview loads them.
        presenter = new DateRangePresenter(this);
        // Element 0 is used as the start of the range and element 1 as the end, as the call below
        // passes them.
        String[] dateRange = DateRangePresenter.getDateRangeForPeriod(DateRangePeriod.LAST_12_MONTHS);
        // The account number comes from the presenter itself, so the request follows whichever
        // account it treats as selected.
        presenter.loadTransactions(presenter.getAccountNumber(), SortField.DATE.getType(), true, dateRange[0], dateRange[1], "", 1, 50);

        AnalyticsTracker.getInstance().trackState("Activity", "Invest", "Activity");
    }

    @Override
    public void showHistory(AccountHistory history) {
        showContent();
        // A response counts as loaded only when its first status code is 0. A null or empty status
        // list counts as a failure.
        boolean loaded = history.statusList != null && !history.statusList.isEmpty() && history.statusList.get(0).code == 0;
        boolean empty = !loaded || history.transactions == null || history.transactions.isEmpty();
        historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
        noActivityText.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            // The two empty cases get different messages. Loaded with no transactions shows the
            // not-found-in-12-months text. A failed load shows the download error, even if
            // transactions came back.
            noActivityText.setText(loaded ? R.string.history_not_found_12month_range : R.string.activity_download_error);
        } else {
            // Items are added with false, and then the whole list is redrawn.
            historyAdapter.addItems(history.transactions, false);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        presenter.detachView();
        super.onDestroy();
    }
}
