/*
 * Shows one managed-portfolio holding passed in by intent and, when its symbol row is tapped,
 * looks up a quote for that symbol and opens the quote details. onCreate reads the Holding extra,
 * titles the toolbar, creates an InvestNavigationPresenter with this activity as its view, fills
 * the text views and records a page-state analytics event. A symbol tap shows the progress bar and
 * hands a trimmed symbol to the presenter. The InvestMenuView callbacks that follow hide the bar
 * again. onDestroy clears the toolbar tag, unbinds the views, releases the presenter and drops the
 * holding.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.tracking2.AnalyticsTracker;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import app.bank.data.ServiceError;
import app.util3.CurrencyFormatter;
import app.util3.PercentFormatter;
import app.amount.InvestMenuView;
import app.amount.InvestNavigationPresenter;
import app.portfolio.model.Holding;
import app.quotedetail.Quote2;
import app.support.ViewStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HoldingsDetailActivity extends EvlaRoBaseActivity implements InvestMenuView {

   /**
    * Read from the PORTFOLIO_HOLDING extra in onCreate, then used by populateViews and
    * onClickSymbol, and set to null in onDestroy.
    */
   private Holding portfolioHolding;

   @BindView(R.id.cordinator_layout)
   CoordinatorLayout mCoordinatorLayout;

   @BindView(R.id.text_symbol) TextView mTextSymbol;

   @BindView(R.id.text_description) TextView mTextDescription;

   @BindView(R.id.text_weight) TextView mTextWeight;

   @BindView(R.id.text_market) TextView mTextMarket;

   @BindView(R.id.text_cost) TextView mTextCost;

   @BindView(R.id.text_total_gain_loss) TextView mTotalGl;

   @BindView(R.id.text_shares) TextView mTextShares;

   private Unbinder unbinder;

   private InvestNavigationPresenter presenter;

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.invest_activity_managed_holdings_detail);
      // Binding needs the layout set just above so the views exist; the returned Unbinder is kept
      // for onDestroy.
      unbinder = ButterKnife.bind(this);
      setSupportActionBar(mToolbar);

      ActionBar supportActionBar = getSupportActionBar();
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setDisplayShowHomeEnabled(true);

      final Intent intent = getIntent();
      if (intent != null) {
         portfolioHolding = intent.getParcelableExtra("PORTFOLIO_HOLDING");
         // The mp_holding_detail format string is filled with the symbol, or with an empty string
         // when the holding or its symbol is null.
         mToolbar.setTitle(String.format(getString(R.string.mp_holding_detail),
               portfolioHolding == null || portfolioHolding.symbol == null ? "" : portfolioHolding.symbol));
      }

      presenter = new InvestNavigationPresenter(this, this);

      if (mToolbar != null) {
         // The pii_tag string put on the toolbar here is removed again in onDestroy.
         mToolbar.setTag(getString(R.string.pii_tag));
      }
      populateViews();
      // With no holding in the intent, the analytics symbol falls back to an empty string.
      trackHoldingView(portfolioHolding == null ? "" : portfolioHolding.symbol);
   }

   /**
    * Populate views.
    */
   private void populateViews() {
      mProgressBar.hide();
      mTextSymbol.setText(portfolioHolding.symbol);
      mTextDescription.setText(portfolioHolding.description);
      mTextWeight.setText(PercentFormatter.formatPercentDigits(portfolioHolding.weight.doubleValue(), 2, 0));

      mTextMarket.setText(CurrencyFormatter.formatCurrencyNullable(portfolioHolding.marketValue, false));
      mTextCost.setText(CurrencyFormatter.formatCurrencyNullable(portfolioHolding.cost, false));

      mTotalGl.setText(CurrencyFormatter.formatCurrencyNullable(portfolioHolding.gainLoss, false));
      // The colour comes from ViewStyler based on the same gainLoss value shown as text.
      mTotalGl.setTextColor(ViewStyler.getChangeTextColor(this, portfolioHolding.gainLoss));
      mTextShares.setText(CurrencyFormatter.formatPlainTwo(portfolioHolding.quantity.doubleValue()));
   }

   private void trackHoldingView(String symbol) {
      HashMap<String, Object> info = new HashMap<String, Object>();
      info.put("analytics.tickerSymbol", symbol);
      AnalyticsTracker.getInstance().trackPageState("Holding Detail", "Invest", "Managed Portfolio", info);
   }

   @OnClick(R.id.llayout_symbol)
   public void onClickSymbol(final View view) {
      mProgressBar.show();
      String symbol = portfolioHolding.symbol;
      // Only the part before the first space goes to the presenter: a symbol "ABC XYZ" is sent as
      // "ABC", and a symbol with no space is sent unchanged.
      if (portfolioHolding.symbol.contains(" ")) {
         symbol = portfolioHolding.symbol.substring(0, portfolioHolding.symbol.indexOf(" "));
      }

      final ArrayList<String> symbols = new ArrayList<>();
      symbols.add(symbol);
      // The progress bar shown above is hidden by whichever callback comes back: onQuotesLoaded,
      // handleError, showErrorMessage or showRetryDialog.
      presenter.applyFilters(symbols);
   }

   @Override
   public void showRetryDialog(String title, String msg) {
      mProgressBar.hide();
      super.showRetryDialog(title, msg);
   }

   @Override
   public void showErrorMessage(String title, String msg) {
      mProgressBar.hide();
      showErrorDialog(title, msg);
   }

   @Override
   public void handleError(ServiceError error) {
      mProgressBar.hide();
      showData(error);
   }

   /**
    * This screen takes no action for this callback or for setBusy, onStrategyClicked and
    * onItemSelected below.
    */
   @Override
   public void onLeaveClicked() {
   }

   @Override
   public void setBusy(boolean busy) {
   }

   @Override
   public void onQuotesLoaded(List<Quote> quotes) {
      mProgressBar.hide();
      // A null or empty list ends here and leaves the screen as it was, with the progress bar
      // already hidden.
      if (quotes == null || quotes.size() == 0) {
         //error case
         return;
      }

      // Only the first quote is used, because onClickSymbol asks for a single symbol.
      final Quote2 quote2 = new Quote2(quotes.get(0));
      // A null symbol, or the text N/A in any letter case, is treated as no quote and shows the
      // cannot-load snackbar instead.
      if (quote2.getSymbol() != null && !quote2.getSymbol().equalsIgnoreCase("N/A")) {
         Bundle extras = new Bundle();
         // QuoteDetailsActivity is started with the KEY_HIDE_TRADING_UI flag set to true in its
         // extras.
         extras.putBoolean("KEY_HIDE_TRADING_UI", true);
         QuoteDetailsActivity.startForActivity(quote2, this, this, extras);
      } else {
         ViewStyler.getInstance().showSnackbar(mCoordinatorLayout, getString(R.string.quote_detail_cannot_load), this, false);
      }

   }

   @Override
   public void onStrategyClicked() {

   }

   @Override
   public void onItemSelected(int menuItemId) {

   }

   @Override
   protected void onDestroy() {
      // The toolbar tag set in onCreate is cleared before the base class tears the activity down.
      if (mToolbar != null) {
         mToolbar.setTag(null);
      }
      super.onDestroy();
      if (unbinder != null) {
         unbinder.unbind();
      }

      if(presenter != null) {
         // The presenter is released and the field set to null, so the reference created in
         // onCreate is dropped.
         presenter.release();
         presenter = null;
      }
      portfolioHolding = null;
   }
}
