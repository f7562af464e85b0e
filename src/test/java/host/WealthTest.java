package host;

import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;

import com.dralevan.MobileBanking.R;
import com.dralevan.wealth.ui.activity.WealthActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.JsonElement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.time.Duration;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Signed in, the snapshot's wealth section lists the customer's wealth account; a tap on its row opens the
 * account's overview with its value and gain as the bank holds them, whose Overview opens the wealth overview with the
 * household's net worth as the bank computes it, then its details with the chart of its last months, its assets' share
 * and each account's update time (and, toggled, the liabilities); back stays in the wealth section; the account's
 * performance shows its choices; the account's overview, its activity details and its holdings show their drop-downs'
 * choices under their labels and take one picked.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WealthTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void overviewAndNetWorth() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Wealth Portfolio");
        assertEquals(WealthActivity.class, StartApp.top().getClass());
        // The account's value (cash and holdings at today's prices) and its gain over the holdings' cost, as the bank holds them.
        JsonObject account = ServerState.investAccount("3KX40190");
        BigDecimal value = account.get("availableBalancePvtEncrypt").getAsBigDecimal(), gain = BigDecimal.ZERO;
        for (JsonElement e : account.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            BigDecimal worth = h.get("quantity").getAsBigDecimal().multiply(ServerState.investQuote(h.get("symbol").getAsString()).get("last").getAsBigDecimal());
            value = value.add(worth);
            gain = gain.add(worth.subtract(h.get("costBasis").getAsBigDecimal()));
        }
        NumberFormat money = NumberFormat.getCurrencyInstance(Locale.US);
        assertTrue(see(money.format(value)).getGlobalVisibleRect(new Rect()));
        see("+" + money.format(gain));
        assertTrue(StartApp.scrollTo("+" + money.format(gain)).getGlobalVisibleRect(new Rect()));
        StartApp.picture("wealth-account-overview");
        StartApp.tap("Overview");
        see(money.format(ServerState.netWorth().get("netWorth").getAsDouble()));
        StartApp.tap(StartApp.top().getString(R.string.networth_details));
        see(money.format(ServerState.netWorth().get("totalAssets").getAsDouble()));
        // The chart of the last five months (four from the bank's history and this one): assets and liabilities as
        // bars, net worth as a line.
        CombinedChart chart = StartApp.top().findViewById(R.id.bar_line_chart);
        assertTrue(chart.isShown());
        assertEquals(5, chart.getData().getLineData().getEntryCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // the chart's animation
        StartApp.picture("networth-details");
        // The net worth's help icon sits just after its label and explains it.
        Rect label = new Rect(), help = new Rect();
        see(StartApp.top().getString(R.string.net_worth)).getGlobalVisibleRect(label);
        View button = StartApp.top().findViewById(R.id.net_worth_help_button);
        assertTrue(button.getGlobalVisibleRect(help));
        assertTrue(help.left >= label.right && help.left - label.right < 8 && Math.abs(label.centerY() - help.centerY()) <= 1);
        StartApp.tap(button);
        see(StartApp.top().getString(R.string.net_worth_help_message));
        StartApp.tap("OK");
        // The assets and liabilities toggle shows its words; Liabilities lists the bank's car loan and their total.
        View toggle = StartApp.top().findViewById(R.id.networth_type_toggle);
        StartApp.tap(StartApp.find(toggle, "Liabilities"));
        StartApp.follow();
        View owed = see(money.format(ServerState.netWorth().get("totalLiabilities").getAsDouble()) + " (100%)");
        owed.requestRectangleOnScreen(new Rect(0, 0, owed.getWidth(), owed.getHeight()), true);
        StartApp.idle(200);
        StartApp.picture("networth-liabilities");
        StartApp.tap(StartApp.find(toggle, "Assets"));
        StartApp.follow();

        // The assets, all in one group, are all of the total; each account says when it was brought up to date.
        StartApp.tap(see(money.format(ServerState.netWorth().get("totalAssets").getAsDouble()) + " (100%)"));
        StartApp.show("Everyday Checking");
        StartApp.picture("networth-assets");
        String today = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York"))
                .format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        long updated = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()).stream()
                .filter(t -> t.matches("\\d{1,2}:\\d{2} [ap]m ET on " + today)).count();
        assertEquals(ServerState.netWorth().getAsJsonObject("assets").getAsJsonArray("savingsAndInvestments").size(), updated);
        // Back stays in the wealth section: the net worth details, then (the toolbar's button) the wealth overview.
        StartApp.back();
        see(StartApp.top().getString(R.string.networth_details));
        assertEquals(WealthActivity.class, StartApp.top().getClass());
        StartApp.tap(((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getChildAt(0));
        see(StartApp.top().getString(R.string.assets_under_care));
        assertEquals(WealthActivity.class, StartApp.top().getClass());
        see(money.format(ServerState.netWorth().get("netWorth").getAsDouble()));
        StartApp.picture("wealth-back");
        // Back from the wealth overview leaves the wealth section for the snapshot, through the invest home's link.
        StartApp.back();
        assertEquals(com.dralevan.MobileBanking.dashboard.ui.DashboardActivity.class, StartApp.top().getClass());
        StartApp.waitFor("Total balance");
        StartApp.picture("wealth-left");

        // The account's performance shows its comparison index and time frame, each under its label.
        StartApp.tap("Wealth Portfolio");
        StartApp.tap(StartApp.top().findViewById(R.id.tv_view_performance_detail));
        see(StartApp.top().getString(R.string.performance_none));
        see(StartApp.top().getString(R.string.performance_since_funding));
        assertEquals(StartApp.top().getString(R.string.performance_time_frame),
                ((com.google.android.material.textfield.TextInputLayout) StartApp.top().findViewById(R.id.dropDownPerformancePeriod)).getHint().toString());
        StartApp.picture("wealth-performance");
        StartApp.back();
        see(money.format(value));
        assertEquals(WealthActivity.class, StartApp.top().getClass());

        // The account's overview shows its performance's time frame and its activity's type under their labels; a time
        // frame picked there is the one the performance shows.
        assertEquals(StartApp.top().getString(R.string.performance_since_funding), choice(R.id.dropDownPerformancePeriod));
        assertEquals(StartApp.top().getString(R.string.transactions_realized_gain_loss), choice(R.id.dropDownTransactionType));
        pick(R.id.dropDownPerformancePeriod, StartApp.top().getString(R.string.performance_three_year));
        StartApp.picture("wealth-account-overview-time-frame");
        StartApp.tap(StartApp.top().findViewById(R.id.tv_view_performance_detail));
        see(StartApp.top().getString(R.string.performance_none));
        assertEquals(StartApp.top().getString(R.string.performance_three_year), choice(R.id.dropDownPerformancePeriod));
        StartApp.back();
        // The activity details show the account's realized gain/loss under its label, and take a time frame.
        StartApp.tap(StartApp.top().getString(R.string.wealth_view_all_activity));
        see(money.format(gain));
        see(StartApp.top().getString(R.string.transactions_realized_gain_loss));
        pick(R.id.dropDownTransactionPeriod, StartApp.top().getString(R.string.transactions_last_90_days));
        assertEquals(StartApp.top().getString(R.string.transactions_last_90_days), choice(R.id.dropDownTransactionPeriod));
        StartApp.picture("wealth-activity");
        StartApp.back();
        // The holdings are grouped by asset type, or by asset class once picked.
        StartApp.tap(StartApp.top().getString(R.string.invest_overview_view_all));
        assertEquals(StartApp.top().getString(R.string.asset_type), choice(R.id.dropDownAssetType));
        pick(R.id.dropDownAssetType, StartApp.top().getString(R.string.asset_class));
        assertEquals(StartApp.top().getString(R.string.asset_class), choice(R.id.dropDownAssetType));
        StartApp.picture("wealth-holdings");
    }

    /** What the drop-down under the label shows. */
    private static String choice(int id) {
        return ((TextInputLayout) StartApp.top().findViewById(id)).getEditText().getText().toString();
    }

    /** Opens the drop-down under the label (its arrow, as a user taps it) and taps the choice in its list. */
    private static void pick(int id, String choice) throws Exception {
        TextInputLayout field = StartApp.top().findViewById(id);
        StartApp.tap(field.findViewById(R.id.text_input_end_icon));
        StartApp.idle(300);
        StartApp.tap(StartApp.find(((ListPopupWindow) ReflectionHelpers.getField(field.getEditText(), "mPopup")).getListView(), choice));
        StartApp.follow();
    }
}
