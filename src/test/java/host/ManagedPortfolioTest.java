package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.HoldingsDetailActivity;
import com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.spinner.SpinnerAutoComplete;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The managed portfolio: signed in, a tap on the managed account on the snapshot opens its overview with the
 * account's value at the bank, its net earnings and its net return on the money paid in; on the performance tab a
 * time frame picked shows the return over it from the bank's points, money paid in taken out; the portfolio tab lists
 * the holdings at today's prices and the bank's cash with the same net earnings and that return since the start, and a
 * holding tapped its details, whose symbol opens its quote without trading; from it the strategy's "Make changes"
 * refuses more already saved than the liquid assets, then takes 5,000 already saved and a moderate risk tolerance; the
 * recommendation answers the strategy's next portfolio, its chart the model's funds and cash at the bank's weights, and
 * once chosen the bank holds the new strategy, which the portfolio tab shows. The goal tab's one-time and monthly amounts
 * each have their word and buttons; 5,000 at once simulated raises the bank's projection, and scheduled opens the
 * transfer of it; a goal of 20,000 in 15 years (its field holds the
 * goal's years left) simulated from its other changes shows; the methodology opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManagedPortfolioTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    /** Taps what shows the text, at once when it shows (else once it does), then lets the app work. */
    private static void press(String text) throws Exception {
        View view = StartApp.find(StartApp.screen(StartApp.top()), text);
        StartApp.tap(view != null ? view : StartApp.waitFor(text));
        StartApp.follow();
    }

    /** Taps the bottom navigation's tab. */
    private static void tab(int id) throws Exception {
        StartApp.tap(StartApp.top().findViewById(id));
        StartApp.follow();
    }

    /** Opens the drop-down of the screen's picker and taps the choice. */
    private static void pick(String choice) throws Exception {
        SpinnerAutoComplete picker = StartApp.top().findViewById(R.id.autocomplete_spinner);
        StartApp.tap(picker);
        StartApp.idle(300);
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(picker, "mPopup")).getListView();
        StartApp.tap(StartApp.find(list, choice));
        StartApp.idle(300);
    }

    /** Opens the strategy's amount, types the amount and takes it with Done. */
    private static void editAmount(String field, String amount) throws Exception {
        press(field);
        StartApp.type(R.id.edittext_dollarformat, amount);
        press("Done");
    }

    /** What the row of the label shows beside it. */
    private static String beside(String label) throws Exception {
        return ((TextView) ((ViewGroup) StartApp.waitFor(label).getParent()).getChildAt(1)).getText().toString();
    }

    /** The percentage of the chart's legend row. */
    private static String legend(View chart, int row) {
        return ((TextView) chart.findViewById(row).findViewById(R.id.percentage_text)).getText().toString();
    }

    @Test
    public void overviewPerformanceAndStrategy() throws Exception {
        StartApp.logIn(StartApp.launch());
        press("Managed Portfolio");
        assertEquals(ManagedActivity.class, StartApp.top().getClass());
        // the holdings at today's prices and the cash
        StartApp.waitFor("$7,479.10");
        // the last 12 months' activity: the $500.00 deposit 20 days ago
        StartApp.waitFor("Deposit");
        StartApp.waitFor("$500.00");
        // the net return: the earnings (7,479.10 less the 7,292.10 paid in) over the money paid in
        StartApp.waitFor("2.56%");
        assertEquals("$187.00", ((TextView) StartApp.top().findViewById(R.id.text_total_gain_loss)).getText().toString());
        StartApp.picture("managed-overview");

        tab(R.id.nav_invest_mp_tab2);
        press("Percent returns");
        // the returns chained between the bank's recorded values, the $500.00 deposit 20 days ago taken out
        StartApp.waitFor("7.7%");
        press("1M");
        // 7,402.70 a month ago to today's 7,479.10 less the deposit
        StartApp.waitFor("-5.72%");
        // pulled to refresh, the month stays picked: its return again, not since inception's 7.7%
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                StartApp.top().findViewById(R.id.pull_to_refresh_performance), "mListener")).onRefresh();
        StartApp.idle(3000);
        StartApp.waitFor("-5.72%");
        assertEquals(null, StartApp.find(StartApp.screen(StartApp.top()), "7.7%"));
        StartApp.picture("managed-performance");

        tab(R.id.nav_invest_mp_tab3);
        // the holdings: 60 VXUS at today's 60.15 of the account's 7,479.10
        View holding = StartApp.waitFor("Vanguard Total International Stock ETF");
        assertEquals("48.25%", ((TextView) ((View) holding.getParent()).findViewById(R.id.text_weight)).getText().toString());
        // the cash row: the bank's cash in the account
        assertEquals("$612.10", ((TextView) StartApp.top().findViewById(R.id.llayout_cash).findViewById(R.id.text_market_price)).getText().toString());
        assertEquals("612.10", ServerState.investAccount("3KX40177").get("availableBalancePvtEncrypt").getAsString());
        assertEquals("$187.00", ((TextView) StartApp.top().findViewById(R.id.net_earnings)).getText().toString());
        // its net return is the time-weighted return since the first recorded value, the performance tab's
        assertEquals("7.7%", ((TextView) StartApp.top().findViewById(R.id.net_return)).getText().toString());
        holding.requestRectangleOnScreen(new Rect(0, 0, holding.getWidth(), holding.getHeight()), true);
        StartApp.idle(200);
        StartApp.picture("managed-holdings");
        View cash = StartApp.top().findViewById(R.id.llayout_cash);
        cash.requestRectangleOnScreen(new Rect(0, 0, cash.getWidth(), cash.getHeight()), true);
        StartApp.idle(200);
        StartApp.picture("managed-cash");
        // a holding tapped opens its details, each figure by its label: 60 VXUS at 60.15, on a cost of 3,420.00
        View holdingRow = holding;
        while (!(holdingRow instanceof RelativeLayout)) {
            holdingRow = (View) holdingRow.getParent();
        }
        long at = SystemClock.uptimeMillis();
        holdingRow.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        holdingRow.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        StartApp.follow();
        assertEquals(HoldingsDetailActivity.class, StartApp.top().getClass());
        StartApp.waitFor("Vanguard Total International Stock ETF");
        assertEquals("60.00 $3,609.00 $3,420.00 $189.00 48.25%", beside("Shares") + " " + beside("Market value") + " "
                + beside("Cost basis") + " " + beside("Total gain/loss") + " " + beside("Portfolio weight"));
        StartApp.picture("managed-holding");
        // its symbol opens its quote, without trading
        press("VXUS");
        assertEquals(QuoteDetailsActivity.class, StartApp.top().getClass());
        StartApp.waitFor("$60.15");
        assertEquals(View.GONE, StartApp.top().findViewById(R.id.btn_trade_home).getVisibility());
        StartApp.back();
        StartApp.back();
        press("Make changes");
        // more already saved than the liquid assets (25,000): the edit shows its error and asks nothing of the bank
        editAmount("Already saved", "30000");
        press("Submit");
        StartApp.waitFor("What you've already saved can't be more than your liquid assets.");
        StartApp.picture("managed-strategy-error");
        editAmount("Already saved", "5000");
        press("Risk tolerance");
        pick("Moderate");
        press("Done");
        press("Submit");
        // the recommended portfolio for a moderate risk: the strategy's next tier
        StartApp.waitFor("Mostly stocks, some bonds");
        StartApp.picture("managed-strategy-recommendation");
        // its chart: the model's funds and cash at the bank's weights (VTI a US stock, VXUS an international one, BND a
        // US bond), not the account's mix
        JsonObject model = ServerState.modelPortfolio(3);
        View chart = StartApp.top().findViewById(R.id.rellayout_portfolio_detail_container);
        assertEquals(model.getAsJsonObject("holdings").get("VTI").getAsInt() + "%", legend(chart, R.id.rlayout_us_stocks));
        assertEquals(model.getAsJsonObject("holdings").get("VXUS").getAsInt() + "%", legend(chart, R.id.rlayout_intl_stocks));
        assertEquals(model.getAsJsonObject("holdings").get("BND").getAsInt() + "%", legend(chart, R.id.rlayout_us_bonds));
        assertEquals("0%", legend(chart, R.id.rlayout_intl_bonds));
        assertEquals(model.get("cashWeight").getAsInt() + "%", legend(chart, R.id.rlayout_cash));
        View row = chart.findViewById(R.id.rlayout_us_stocks);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        StartApp.idle(200);
        StartApp.picture("managed-strategy-model");
        press("Choose this portfolio");
        press("Confirm");
        JsonObject goal = ServerState.investAccount("3KX40177").getAsJsonObject("portfolio").getAsJsonObject("goalData");
        assertEquals("3", goal.get("riskTolerance").getAsString());
        assertEquals(5000, goal.get("alreadySaved").getAsInt());
        assertEquals(3, goal.get("modelPortfolioId").getAsInt());
        tab(R.id.nav_invest_mp_tab3);
        StartApp.waitFor("Core Moderate Growth");
        StartApp.picture("managed-strategy-saved");

        // The Goal tab: the one-time and the monthly amount each under its word, with its own pair of buttons below it
        tab(R.id.nav_invest_mp_tab4);
        View oneTime = StartApp.top().findViewById(R.id.goal_contribution_input_layout_onetime);
        View monthly = StartApp.top().findViewById(R.id.goal_contribution_input_layout_monthly);
        assertEquals("One-time transfer", ((TextInputLayout) oneTime).getHint().toString());
        assertEquals("Monthly transfer", ((TextInputLayout) monthly).getHint().toString());
        assertTrue(top(oneTime) < top(StartApp.top().findViewById(R.id.btn_simulate_changes_onetime))
                && top(StartApp.top().findViewById(R.id.btn_schedule_transfer_onetime)) < top(monthly)
                && top(monthly) < top(StartApp.top().findViewById(R.id.btn_simulate_changes_monthly)));
        // 5,000 more at once, simulated: the bank's projection grows by more than the 5,000
        double before = money(StartApp.top().findViewById(R.id.projected_value));
        StartApp.type(R.id.edittext_goal_contribution_one_time, "5000");
        StartApp.tap(StartApp.top().findViewById(R.id.btn_simulate_changes_onetime));
        StartApp.follow();
        assertTrue(money(StartApp.top().findViewById(R.id.projected_value)) > before + 5000);
        // the header shows the simulated goal's status only
        StartApp.see("On track");
        assertTrue(StartApp.find(StartApp.screen(StartApp.top()), "Off track") == null);
        StartApp.picture("managed-goal-header");
        StartApp.scroll(StartApp.screen(StartApp.top()), 1);
        StartApp.picture("managed-goal");
        // and scheduled: the transfer into the account opens with the 5,000
        StartApp.tap(StartApp.top().findViewById(R.id.btn_schedule_transfer_onetime));
        StartApp.follow();
        assertEquals(com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity.class, StartApp.top().getClass());
        StartApp.waitFor("$5,000.00");
        StartApp.back();
        // other changes: a goal of 20,000 simulated, which the tab shows with the bank's projection for it
        press("Simulate other changes");
        assertEquals(com.dralevan.MobileBanking.evlaRo.managed.PortfolioInfoActivity.class, StartApp.top().getClass());
        // the allocation picked for it, the portfolio chosen above, and its split at the bank
        StartApp.waitFor("Mostly stocks, some bonds");
        StartApp.waitFor("75% stocks, 20% bonds, 5% cash");
        StartApp.type(R.id.edittext_goal_target, "20000");
        // its time horizon: the goal's years left at the bank, not a calendar year; 15 simulated reads In 15 years
        assertEquals(String.valueOf(goal.get("totalGoalYears").getAsInt() - goal.get("yearsOpen").getAsInt()),
                ((TextView) StartApp.top().findViewById(R.id.edittext_time_horizon)).getText().toString());
        StartApp.picture("managed-goal-other-changes");
        // the years shown, typed over as a keyboard replaces them, read the years typed
        TextView years = StartApp.top().findViewById(R.id.edittext_time_horizon);
        years.getEditableText().replace(0, years.length(), "15");
        assertEquals("15", years.getText().toString());
        StartApp.type(R.id.edittext_time_horizon, "15");
        press("See simulation");
        StartApp.waitFor("Goal $20,000.00");
        StartApp.waitFor("In 15 years");
        StartApp.picture("managed-goal-simulated");
        // the methodology opens its paper
        int outside = StartApp.OUTSIDE.size();
        press("Learn about our methodology");
        assertTrue(StartApp.OUTSIDE.get(outside).getDataString().endsWith("/monte-carlo-methodology.pdf"));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The amount that the text view shows. */
    private static double money(View view) {
        return Double.parseDouble(((TextView) view).getText().toString().replaceAll("[$,]", ""));
    }
}
