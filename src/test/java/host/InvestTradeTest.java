package host;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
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
 * Trade (job 12): from the quote screen's Buy, the trade ticket takes the quote; three shares at a stop of 420 are
 * previewed (the stop row shows the stop), then at a limit of the ask are previewed (the limit price row shows the
 * limit), placed and filled at the bank, and the order shows in the orders list. There the open limit order is
 * opened and cancelled: the bank holds it canceled and the list shows it so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestTradeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void buyFromQuote() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Search");
        StartApp.type(R.id.quote_search_input, "MSFT");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("MSFT  Microsoft Corp");
        StartApp.tap("Buy $412.85");
        StartApp.waitFor("MSFT");
        StartApp.type(R.id.edit_eq_qty, "3");
        // A stop order previewed: the Stop row shows the stop typed
        StartApp.tap(((TextView) StartApp.top().findViewById(R.id.id_order_type_selected_value_textview)).getText().toString());
        StartApp.tap("Stop");
        StartApp.type(R.id.edit_eq_stop, "420");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("trade-preview-stop");
        assertEquals("$420.00", ((TextView) StartApp.top().findViewById(R.id.text_order_type_stop_value)).getText().toString());
        StartApp.back();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Then a limit order at the ask
        StartApp.tap(((TextView) StartApp.top().findViewById(R.id.id_order_type_selected_value_textview)).getText().toString());
        StartApp.tap("Limit");
        StartApp.type(R.id.edit_limit, "412.85");
        StartApp.picture("trade-ticket");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("trade-preview");
        assertEquals("$412.85", ((TextView) StartApp.top().findViewById(R.id.text_order_type_limit_value)).getText().toString());
        StartApp.tap("Place order");
        StartApp.waitFor("Your order has been placed.");
        StartApp.tap("Ok");
        StartApp.waitFor("Order status");
        StartApp.picture("trade-placed");
        JsonArray orders = ServerState.investOrders();
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("MSFT", placed.get("symbol").getAsString());
        assertEquals("BUY", placed.get("side").getAsString());
        assertEquals("LIMIT", placed.get("orderType").getAsString());
        assertEquals(3.0, placed.get("quantity").getAsDouble(), 0);
        assertEquals("FILLED", placed.get("status").getAsString());
        double held = 0;
        for (com.google.gson.JsonElement h : ServerState.investAccount("3KX40112").getAsJsonArray("holdings")) {
            held += "MSFT".equals(h.getAsJsonObject().get("symbol").getAsString()) ? h.getAsJsonObject().get("quantity").getAsDouble() : 0;
        }
        assertEquals(3.0, held, 0);
        StartApp.tap("Order status");
        StartApp.waitFor("BUY 3 MSFT @ 412.85");
        StartApp.picture("trade-orders");
        StartApp.tap("BUY 5 MSFT @ 380.00");
        StartApp.waitFor("Good Till Cancel");
        StartApp.picture("order-detail");
        StartApp.tap("Cancel order");
        StartApp.waitFor("Your order has been canceled.");
        assertEquals("CANCELED", ServerState.investOrders().get(0).getAsJsonObject().get("status").getAsString());
        StartApp.tap("Ok");
        StartApp.waitFor("Cancelled");
        StartApp.picture("order-canceled");
    }
}
