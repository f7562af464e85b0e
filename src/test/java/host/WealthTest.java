package host;

import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralevan.MobileBanking.R;
import com.dralevan.wealth.ui.activity.WealthActivity;
import com.github.mikephil.charting.charts.CombinedChart;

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

/**
 * Job 13: signed in, the snapshot's wealth section lists the customer's wealth account and its overview link; the
 * link opens the wealth overview with the household's net worth as the bank computes it, then its details with the
 * chart of its last months.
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
        see("Wealth Portfolio");
        StartApp.tap(StartApp.top().getString(R.string.go_to_wealth_overview));
        assertEquals(WealthActivity.class, StartApp.top().getClass());
        NumberFormat money = NumberFormat.getCurrencyInstance(Locale.US);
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
    }
}
