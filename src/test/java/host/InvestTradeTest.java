package host;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Trade: from the quote screen's Buy, the trade ticket takes the quote and shows the account's cash buying
 * power, whose help explains it; its calculator turns $1,000.00 into the shares it buys; three shares at a stop of 420
 * are previewed (the stop row shows the stop); at a limit of the ask, twelve shares, more than the cash, are refused by
 * the app's own check, and eleven are previewed (the limit price row shows the limit), placed and filled at the bank,
 * and the order shows in the orders list. There the open limit order is opened and cancelled: the bank holds it
 * canceled and the list shows it so. The trade tab's search shows the bank's watchlist as tiles; a symbol picked from
 * its search asks stocks or options; the option
 * ticket finds no options for it at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestTradeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    private static String text(int id) {
        return ((TextView) StartApp.top().findViewById(id)).getText().toString();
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
        // the header: the cash buying power as the bank holds it, nothing unsettled
        StartApp.waitFor("Unsettled funds");
        assertEquals("$0.00 $4,820.55", text(R.id.text_trade_settled_funds) + " " + text(R.id.text_trade_buying_power));
        // its help: what cash buying power is, and the bank's figure by its word
        StartApp.tap(StartApp.top().findViewById(R.id.button_trade_cash_buying_power_help));
        StartApp.waitFor(StartApp.top().getString(R.string.help_cbp_body_1_no_margin));
        assertEquals("$4,820.55", text(R.id.tv_cashbuyingpower_amount));
        StartApp.picture("trade-cash-buying-power");
        StartApp.back();
        // the quantity calculator: $1,000.00 (typed as cents, 100000) comes to 2 shares at the last 412.80 (rounded
        // down), which Apply puts on the ticket
        StartApp.tap("Calculate");
        StartApp.type(R.id.et_quantity, "100000");
        assertEquals("$1,000.00 2", text(R.id.et_quantity) + " " + text(R.id.tv_estimated_shares));
        StartApp.picture("trade-calculator");
        StartApp.tap("Apply");
        assertEquals("2", text(R.id.edit_eq_qty));
        StartApp.type(R.id.edit_eq_qty, "3");
        // A stop order previewed: the Stop row shows the stop typed
        StartApp.tap(((TextView) StartApp.top().findViewById(R.id.id_order_type_selected_value_textview)).getText().toString());
        // Its Learn more explains each order type offered.
        StartApp.tap("Learn more about order types");
        StartApp.waitFor("Stop limit");
        StartApp.picture("trade-order-types-faq");
        StartApp.back();
        StartApp.tap("Stop");
        StartApp.type(R.id.edit_eq_stop, "420");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("trade-preview-stop");
        assertEquals("$420.00", ((TextView) StartApp.top().findViewById(R.id.text_order_type_stop_value)).getText().toString());
        StartApp.back();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Then limit orders at the ask: twelve shares ($4,954.20) are more than the cash, which the app's own check
        // refuses (no order reaches the bank); eleven ($4,541.35) fit and are previewed
        StartApp.tap(((TextView) StartApp.top().findViewById(R.id.id_order_type_selected_value_textview)).getText().toString());
        StartApp.tap("Limit");
        StartApp.type(R.id.edit_limit, "412.85");
        StartApp.type(R.id.edit_eq_qty, "12");
        int sent = ServerState.investOrders().size();
        StartApp.tap("Preview order");
        StartApp.waitFor("Your cash buying power of $4,820.55 does not cover this order's estimated total of $4,954.20.");
        StartApp.picture("trade-over-cash");
        assertEquals(sent, ServerState.investOrders().size());
        StartApp.tap("Edit order");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        StartApp.type(R.id.edit_eq_qty, "11");
        StartApp.picture("trade-ticket");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("trade-preview");
        assertEquals("$412.85", ((TextView) StartApp.top().findViewById(R.id.text_order_type_limit_value)).getText().toString());
        // the last price with the day's change in percent (412.80 against a close of 415.10)
        assertEquals("$412.80  (-0.55%)", text(R.id.text_order_last));
        // the total's expand icon stands clear of its Debit word
        assertTrue(StartApp.top().findViewById(R.id.img_arrow_funds_required).getLeft() > StartApp.top().findViewById(R.id.text_funds_required).getRight());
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
        assertEquals(11.0, placed.get("quantity").getAsDouble(), 0);
        assertEquals("FILLED", placed.get("status").getAsString());
        double held = 0;
        for (com.google.gson.JsonElement h : ServerState.investAccount("3KX40112").getAsJsonArray("holdings")) {
            held += "MSFT".equals(h.getAsJsonObject().get("symbol").getAsString()) ? h.getAsJsonObject().get("quantity").getAsDouble() : 0;
        }
        assertEquals(11.0, held, 0);
        // bought at the last price, 412.80
        assertEquals("279.75", ServerState.investAccount("3KX40112").get("availableBalancePvtEncrypt").getAsString());
        StartApp.tap("Order status");
        StartApp.waitFor("BUY 11 MSFT @ 412.85");
        StartApp.picture("trade-orders");
        StartApp.tap("BUY 5 MSFT @ 380.00");
        StartApp.waitFor("Good Till Cancel");
        // each figure beside its label
        assertEquals("ORD1", ((TextView) ((ViewGroup) StartApp.waitFor("Order number").getParent()).getChildAt(1)).getText().toString());
        StartApp.picture("order-detail");
        StartApp.tap("Cancel order");
        StartApp.waitFor("Your order has been canceled.");
        assertEquals("CANCELED", ServerState.investOrders().get(0).getAsJsonObject().get("status").getAsString());
        StartApp.tap("Ok");
        StartApp.waitFor("Cancelled");
        StartApp.picture("order-canceled");

        // A symbol picked from the trade tab's search: the app asks whether to trade stocks or options; Options opens the
        // option ticket, whose strategy picked finds no options for AAPL at the bank
        StartApp.back();
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_search_trade);
        StartApp.follow();
        // its watchlist tiles: the bank's Tech list, not "Your watchlist is empty."
        View tile = StartApp.waitFor(ServerState.watchlistSymbols("Tech").get(0));
        assertEquals(R.id.recyclerview_watchlist, ((View) tile.getParent().getParent().getParent().getParent()).getId());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Your watchlist is empty. Tap here to add symbols."));
        StartApp.picture("trade-search-tiles");
        StartApp.tap(StartApp.top().findViewById(R.id.edit_text_search));
        StartApp.follow();
        StartApp.type(R.id.quote_search_input, "AAPL");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("AAPL  Apple Inc");
        StartApp.waitFor("Select trade type");
        StartApp.waitFor("Stocks");
        StartApp.picture("trade-type");
        StartApp.tap("Options");
        StartApp.tap("Calls & Puts");
        StartApp.waitFor("Options aren't available for this symbol.");
        StartApp.tap("Ok");
        assertEquals("Calls & Puts", text(R.id.id_strategy_selected_tv));
        StartApp.picture("trade-options");
    }
}
