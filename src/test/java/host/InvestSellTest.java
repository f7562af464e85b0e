package host;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sell: from the quote screen's Sell, more shares than are held are refused with the bank's message;
 * five of the fifteen AAPL held are previewed, placed and filled at the bank (the position drops, cash rises),
 * and the orders list and the account's activity show the sale. The holdings, reloaded, keep the bank's names;
 * searched for "apple", they show Apple Inc's; for "vt", VTI, whose quote's Trade opens the ticket selling the 40 shares held, previewed and
 * placed at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestSellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void sellFromQuote() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Search");
        StartApp.type(R.id.quote_search_input, "AAPL");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("AAPL  Apple Inc");
        StartApp.tap("Sell $189.38");
        StartApp.waitFor("AAPL");
        StartApp.type(R.id.edit_eq_qty, "20");
        // Outside market hours (the local server's market clock) the ticket takes limit orders only: the bid
        boolean limit = StartApp.screen(StartApp.top()).findViewById(R.id.edit_limit).isShown();
        if (limit) {
            StartApp.type(R.id.edit_limit, "189.38");
        }
        StartApp.picture("sell-ticket");
        StartApp.tap("Preview order");
        StartApp.waitFor("You don't hold enough shares of AAPL");
        StartApp.picture("sell-too-many");
        StartApp.tap("Ok");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "You don't hold enough shares of AAPL"));
        StartApp.type(R.id.edit_eq_qty, "");
        waitForPreview();
        StartApp.tap("Preview order");
        StartApp.waitFor("Enter the number of shares.");
        StartApp.picture("sell-no-quantity");
        StartApp.tap("Ok");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Enter the number of shares."));
        StartApp.type(R.id.edit_eq_qty, "5");
        waitForPreview();
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        // the sale's total is a credit, labelled as such a total is
        StartApp.waitFor("Estimated total");
        // 5 at the bid's limit, or at the last price (189.40) as a market order in market hours
        StartApp.waitFor(limit ? "$946.90 Credit" : "$947.00 Credit");
        StartApp.scroll(StartApp.screen(StartApp.top()), 1);
        StartApp.picture("sell-preview");
        // the total's expand icon stands clear of its Credit word
        assertTrue(StartApp.top().findViewById(R.id.img_arrow_funds_required).getLeft() > StartApp.top().findViewById(R.id.text_funds_required).getRight());
        StartApp.tap("Place order");
        StartApp.waitFor("Your order has been placed.");
        StartApp.tap("Ok");
        JsonArray orders = ServerState.investOrders();
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("AAPL SELL " + (limit ? "LIMIT" : "MARKET") + " 5 FILLED", placed.get("symbol").getAsString() + " "
                + placed.get("side").getAsString() + " " + placed.get("orderType").getAsString() + " " + (int) placed.get("quantity").getAsDouble()
                + " " + placed.get("status").getAsString());
        JsonObject account = ServerState.investAccount("3KX40112");
        assertEquals("4820.55 + 5 x 189.40", "5767.55", account.get("availableBalancePvtEncrypt").getAsString());
        for (com.google.gson.JsonElement h : account.getAsJsonArray("holdings")) {
            if ("AAPL".equals(h.getAsJsonObject().get("symbol").getAsString())) {
                assertEquals(10, h.getAsJsonObject().get("quantity").getAsInt());
            }
        }
        StartApp.tap("Order status");
        StartApp.waitFor("SELL 5 AAPL @ " + (limit ? "189.38" : "Market"));
        StartApp.picture("sell-orders");
        StartApp.back();
        StartApp.tap("Overview");
        StartApp.tap("Activity");
        StartApp.waitFor("Sell 5");
        StartApp.picture("sell-history");

        // The holdings pulled down to reload keep their names as the bank gives them
        StartApp.back();
        StartApp.tap("Holdings");
        StartApp.waitFor("Apple Inc");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(StartApp.top().findViewById(R.id.holdings_pull_to_refresh),
                "mListener")).onRefresh();
        StartApp.waitFor("Apple Inc");
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        StartApp.picture("holdings-reloaded");
        // Search: a company's name finds its holding ("apple" leaves Apple Inc); "vt" leaves the VTI row, whose Trade (on
        // its quote) opens the ticket selling the 40 shares held
        StartApp.tap("Search");
        StartApp.type(R.id.search_src_text, "apple");
        StartApp.waitFor("Apple Inc");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Vanguard Total Stock Market ETF"));
        StartApp.picture("holdings-search-name");
        // the search's close button reads its word and clears the search: VTI shows again
        StartApp.tap("Clear query");
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        StartApp.type(R.id.search_src_text, "vt");
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Apple Inc"));
        StartApp.picture("holdings-search");
        StartApp.tap("Vanguard Total Stock Market ETF");
        StartApp.tap("Trade");
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        assertEquals("VTI Sell 40", ((TextView) StartApp.top().findViewById(R.id.text_ticket_symbol)).getText() + " "
                + ((TextView) StartApp.top().findViewById(R.id.id_transaction_selected_value_textview)).getText() + " "
                + ((TextView) StartApp.top().findViewById(R.id.edit_eq_qty)).getText());
        // outside market hours a limit order: at the bid
        boolean limitOnly = StartApp.screen(StartApp.top()).findViewById(R.id.edit_limit).isShown();
        if (limitOnly) {
            StartApp.type(R.id.edit_limit, "258.28");
        }
        StartApp.scrollTo("40");
        StartApp.picture("holding-trade-ticket");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("holding-trade-preview");
        StartApp.tap("Place order");
        StartApp.waitFor("Your order has been placed.");
        StartApp.tap("Ok");
        orders = ServerState.investOrders();
        placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("VTI SELL 40 FILLED", placed.get("symbol").getAsString() + " " + placed.get("side").getAsString() + " "
                + (int) placed.get("quantity").getAsDouble() + " " + placed.get("status").getAsString());
        for (com.google.gson.JsonElement h : ServerState.investAccount("3KX40112").getAsJsonArray("holdings")) {
            assertTrue(!"VTI".equals(h.getAsJsonObject().get("symbol").getAsString()) || h.getAsJsonObject().get("quantity").getAsDouble() == 0);
        }
    }

    /** Preview order stays off for ten seconds after a tap (InvestButton.disableTemporarily): the user waits them. */
    private static void waitForPreview() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
    }
}
