/*
 * Runs the invest drawer menu. Each selected item is logged to AnalyticsTracker with its title,
 * routed either to an inherited action or to the InvestMenuView, and the drawer is then closed.
 * Quote requests go through a QuoteHelper, and its quotes and service errors are forwarded to the
 * view. release clears the menu listeners and the helper, so no other method may be called
 * afterwards.
 */
package app.amount;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.ServiceError;
import app.home.InvestDrawerPresenter;
import app.invest.QuoteCallback;
import app.invest.QuoteHelper;
import app.tracking2.AnalyticsTracker;

public class InvestNavigationPresenter extends InvestDrawerPresenter implements QuoteCallback, NavigationView.OnNavigationItemSelectedListener {

    private QuoteHelper menuHelper;

    private InvestMenuView view;

    public InvestNavigationPresenter(InvestMenuView view, Context context) {
        super(context, view);
        // The helper is created with this presenter as its QuoteCallback.
        menuHelper = new QuoteHelper(this);
        this.view = view;
        useAlternateFlow = true;
    }

    @Override
    public void onOrderResult(String title, String msg, ResponseCode code) {
        dispatchOrderResult(title, msg, code);
    }

    public void release() {
        clearMenuListeners();
        view = null;
        if (menuHelper != null) {
            menuHelper.release();
            menuHelper = null;
        }
    }

    @Override
    public void onServiceError(ServiceError apiError) {
        view.onServiceError(apiError);
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {
        view.onQuotesLoaded(quotes);
    }

    /**
     * Quotes for the given filters come back through onQuotesLoaded on this presenter.
     */
    public void applyFilters(ArrayList<String> apply) {
        menuHelper.fetchQuotes(apply, this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The menu item's title is the tracked action label.
        AnalyticsTracker.getInstance().trackActionOnPage("Portfolio", "Invest", "Managed Portfolio", menuItem.getTitle().toString());
        switch (menuItem.getItemId()) {
            case R.id.menu_invest_call_us:
                callSupport();
                break;
            case R.id.menu_invest_history:
                openHistory();
                break;
            case R.id.menu_invest_leave:
                view.onLeaveClicked();
                break;
            case R.id.menu_invest_settings:
                openSettings();
                break;
            case R.id.menu_invest_strategy:
                view.onStrategyClicked();
                break;
            case R.id.menu_invest_transfers:
                showAccountDialog();
                break;
            default:
                break;
        }
        // The drawer closes for every item, including unrecognized ids.
        drawerLayout.closeDrawer(Gravity.START);
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }

}
