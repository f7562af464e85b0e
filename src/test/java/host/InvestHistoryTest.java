package host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.history.InvestHistoryDetailActivity;
import com.google.gson.JsonObject;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Invest history: the self-directed overview's Activity lists the account's activity that the bank holds,
 * the 15 AAPL bought, and a tap on it opens its detail, each figure beside its label.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestHistoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void activityListsTheBuy() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Activity");
        StartApp.waitFor("AAPL -");
        StartApp.picture("invest-history");
        JsonObject bought = ServerState.investAccount("3KX40112").getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("Bought 15 AAPL @ 154.00", bought.get("description").getAsString());
        StartApp.waitFor("Buy 15");
        StartApp.waitFor("-$2,310.00");
        // A tap on the row opens its detail: the entry's description, shares, price and dollars.
        assertEquals(InvestHistoryDetailActivity.class, StartApp.tap("Buy 15").getClass());
        StartApp.waitFor("Bought 15 AAPL @ 154.00");
        StartApp.waitFor("15");
        StartApp.waitFor("$" + bought.get("price").getAsString());
        StartApp.waitFor("-$2,310.00");
        // each figure stands beside its label
        View detail = StartApp.screen(StartApp.top());
        int[] figures = {R.id.text_qty, R.id.text_price, R.id.text_commision, R.id.text_fees, R.id.text_amount};
        String[] labels = {"Quantity", "Price", "Commission", "Fees", "Amount"};
        for (int i = 0; i < figures.length; i++) {
            assertEquals(labels[i], ((TextView) ((ViewGroup) detail.findViewById(figures[i]).getParent()).getChildAt(0)).getText().toString());
        }
        StartApp.picture("invest-history-detail");
    }
}
