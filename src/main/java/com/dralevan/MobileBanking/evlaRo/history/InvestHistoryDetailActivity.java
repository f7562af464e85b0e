/*
 * Shows the details of one account history entry and lets the user open a quote for its symbol.
 * onCreate sets the layout, binds the views, and reads the parcelable entry and the
 * managed-portfolio flag from the intent extras. It then creates the presenter, fills the text
 * views and hides rows that do not apply to the entry's activity type. Tapping the symbol row
 * trims the symbol and asks the presenter for quotes. onQuotesLoaded opens the quote detail screen
 * or shows a snackbar, and an OK result coming back with request code 17 is passed on before this
 * screen closes.
 */
package com.dralevan.MobileBanking.evlaRo.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import app.invest.presenter.DateRangePresenter;
import app.invest.presenter.HistoryView;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import app.invest.model.AccountHistory;
import historymodel.ActivityEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of a single account history item.
 */
public class InvestHistoryDetailActivity extends EvlaRoBaseActivity implements HistoryView {

    @BindView(R.id.text_date)
    TextView mTextDate;

    @BindView(R.id.text_activity)
    TextView mTextActivity;

    @BindView(R.id.text_qty)
    TextView mTextQty;

    @BindView(R.id.text_symbol)
    TextView mTextSymbol;

    @BindView(R.id.text_description)
    TextView mTextDescription;

    @BindView(R.id.text_price)
    TextView mTextPrice;

    @BindView(R.id.text_commision)
    TextView mTextCommision;

    @BindView(R.id.text_fees)
    TextView mTextFees;

    @BindView(R.id.text_amount)
    TextView mTextAmount;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.llayout_symbol)
    LinearLayout mLLayoutSymbol;

    @BindView(R.id.llayout_qty)
    LinearLayout mLLayoutQty;

    @BindView(R.id.llayout_price)
    LinearLayout mLLayoutPrice;

    @BindView(R.id.llayout_commision)
    LinearLayout mLLayoutCommision;

    @BindView(R.id.llayout_fees)
    LinearLayout mLLayoutFees;

    @BindView(R.id.horizontal_line_2)
    View mViewLine2;

    @BindView(R.id.horizontal_line_3)
    View mViewLine3;

    @BindView(R.id.horizontal_line_5)
    View mViewLine5;

    @BindView(R.id.horizontal_line_6)
    View mViewLine6;

    @BindView(R.id.horizontal_line_7)
    View mViewLine7;

    @BindView(R.id.horizontal_line_8)
    View mViewLine8;

    /**
     * Created in onCreate with this activity as its view; onClickSymbol uses it to request quotes
     * for the tapped symbol.
     */
    private DateRangePresenter presenter4;

    /**
     * Read from the "HISTORY_ITEM" extra; bindHistoryItem and onClickSymbol dereference it, so the
     * extra must be present.
     */
    private ActivityEntry historyItem;

    /**
     * flag indicates whether this class is called by managed portfolio.
     */
    private boolean fromManagedPortfolio;

    private void hideFieldsForType(String activityType) {
        if (activityType != null && (activityType.equalsIgnoreCase("Cash Movement") || activityType.equalsIgnoreCase("Interest"))) {
            mLLayoutSymbol.setVisibility(View.GONE);
            mLLayoutQty.setVisibility(View.GONE);
            mLLayoutPrice.setVisibility(View.GONE);
            mLLayoutCommision.setVisibility(View.GONE);
            mLLayoutFees.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            mViewLine3.setVisibility(View.GONE);
            mViewLine6.setVisibility(View.GONE);
            mViewLine7.setVisibility(View.GONE);
            mViewLine8.setVisibility(View.GONE);
        } else if (activityType != null && activityType.equalsIgnoreCase("Dividend")) {
            mLLayoutQty.setVisibility(View.GONE);
            mLLayoutPrice.setVisibility(View.GONE);
            mLLayoutCommision.setVisibility(View.GONE);
            mLLayoutFees.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            mViewLine6.setVisibility(View.GONE);
            mViewLine7.setVisibility(View.GONE);
            mViewLine8.setVisibility(View.GONE);
        }
    }

    /**
     * Bind historyItem item to views
     */
    private void bindHistoryItem() {
        mTextActivity.setText(historyItem.getActivityType());
        mTextDate.setText(DateUtils2.formatDate(historyItem.date,
                InvestHistoryDetailActivity.this.getString(R.string.date_format_string_dayofweek_month_date_year)));
        mTextQty.setText(DateUtils2.formatAmount(historyItem.quantity));
        // A null or empty symbol hides the symbol row and its divider, so the row's click handler
        // cannot be reached with an empty symbol.
        if (historyItem.symbol != null && !historyItem.symbol.equals("")) {
            mTextSymbol.setText(historyItem.symbol);
        } else {
            mViewLine2.setVisibility(View.GONE);
            mLLayoutSymbol.setVisibility(View.GONE);
        }
        mTextDescription.setText(historyItem.description);
        // Only price and amount are coloured by sign; commission and fees keep the layout's text
        // colour.
        mTextPrice.setText(CurrencyFormatter.formatCurrencyNullable(historyItem.price,
                false));
        setAmountColor(mTextPrice, historyItem.price);
        mTextCommision.setText(CurrencyFormatter.formatCurrencyNullable(historyItem.commission,
                false));
        mTextFees.setText(CurrencyFormatter.formatCurrencyNullable(historyItem.fees,
                false));
        mTextAmount.setText(CurrencyFormatter.formatCurrencyNullable(historyItem.amount,
                false));
        setAmountColor(mTextAmount, historyItem.amount);

        // Runs after the binding above, so it can only hide further rows. For example, a Dividend
        // entry with an empty symbol keeps the symbol row hidden by the earlier branch.
        hideFieldsForType(historyItem.getActivityType());
    }


    /**
     * Zero and positive values use the primary text colour, and negative values use red, so -12.5
     * shows red and 0 does not. NaN fails the >= test and also shows red.
     */
    private void setAmountColor(TextView view, double amount) {
        if (amount >= 0) {
            view.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.textColorPrimary));
        } else {
            view.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.textColorRed));
        }
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {
        // Called before the empty check, so it runs on every call, including a null or empty
        // result.
        showContent();

        if (quotes == null || quotes.size() == 0) {
            return;
        }
        // Only the first quote in the list is used.
        Quote2 quote = new Quote2(quotes.get(0));

        // A null symbol, or "N/A" in any letter case, counts as a quote that cannot be shown.
        if (quote.getSymbol() != null
                && !quote.getSymbol().equalsIgnoreCase("N/A")) {
            Bundle extra = new Bundle();
            // The managed-portfolio flag is passed on as KEY_HIDE_TRADING_UI for the quote screen.
            extra.putBoolean("KEY_HIDE_TRADING_UI", fromManagedPortfolio);
            QuoteDetailsActivity.startForActivity(quote, this, InvestHistoryDetailActivity.this,
                    extra);
        } else {
            ViewStyler.showSnackbar(mCoordinatorLayout,
                    getString(R.string.quote_detail_cannot_load), this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 17 is handled. This screen then reports OK itself and
        // finishes, so the result reaches whichever screen launched it.
        if (resultCode == RESULT_OK && requestCode == 17) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.llayout_symbol)
    public void onClickSymbol() {
        // The loading message appears before the request is made. onQuotesLoaded later calls
        // showContent.
        showLoadingMessage(getString(R.string.quotes_loading_msg));
        String symbols;
        // keep only the part before the first space
        if(historyItem.symbol.contains(" ")) {
            String symbol = historyItem.symbol;
            symbols = symbol.substring(0, historyItem.symbol.indexOf(" "));
        } else {
            symbols = historyItem.symbol;
        }
        ArrayList<String> symbolNameList = new ArrayList<>();
        symbolNameList.add(symbols);
        // The presenter receives a one-element list holding the trimmed symbol.
        presenter4.applyFilters(symbolNameList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_history_detail);
        // Must follow setContentView so that the required views exist when the binding looks them
        // up.
        ButterKnife.bind(this);


        // mToolbar is not declared in this class, so it comes from EvlaRoBaseActivity.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mToolbar.setTitle(R.string.history_detail);

        final Bundle extras = getIntent().getExtras();

        // Without extras, historyItem stays null and fromManagedPortfolio stays false.
        if (extras != null) {
            historyItem = extras.getParcelable("HISTORY_ITEM");
            fromManagedPortfolio = extras.getBoolean("FROM_MANAGED_PORTFOLIO");
        }

        // The presenter is created before any symbol tap can reach onClickSymbol.
        presenter4 = new DateRangePresenter(this);
        bindHistoryItem();

        AnalyticsTracker.getInstance().trackState("Activity Detail", "Invest", "Activity");
    }

    @Override
    public void showHistory(AccountHistory history) {

    }
}
