package host;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Order modify: the drawer's Orders (each order with the day and time it was placed), the open limit order
 * (5 MSFT at 380.00, an estimated total of 1,900.00), Modify order: the ticket holds the order; a limit of 385.00
 * previewed and placed changes the order at the bank, and the list and the order's details show it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestModifyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void modifyLimit() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Orders");
        // placed two days ago at 10:05 (the day as the bank holds it), as the list shows it
        String placed = ServerState.investOrders().get(0).getAsJsonObject().get("placedDate").getAsString();
        StartApp.waitFor(LocalDate.parse(placed.substring(0, 10)).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + " 10:05:00 AM");
        StartApp.tap("BUY 5 MSFT @ 380.00");
        // the estimated total: 5 at 380.00, with no commission
        StartApp.waitFor("$1,900.00 Debit");
        int orders = ServerState.investOrders().size();
        StartApp.tap("Modify order");
        StartApp.waitFor("Good Till Cancel");
        StartApp.picture("modify-ticket");
        StartApp.type(R.id.edit_limit, "385.00");
        StartApp.tap("Preview order");
        StartApp.waitFor("Place order");
        StartApp.picture("modify-preview");
        StartApp.tap("Place order");
        StartApp.waitFor("Your order has been placed.");
        JsonObject order = ServerState.investOrders().get(0).getAsJsonObject();
        assertEquals("385.00 OPEN", order.get("limitPrice").getAsString() + " " + order.get("status").getAsString());
        assertEquals(orders, ServerState.investOrders().size());
        StartApp.tap("Ok");
        StartApp.tap("Order status");
        StartApp.waitFor("BUY 5 MSFT @ 385.00");
        StartApp.picture("modify-orders");
        StartApp.tap("BUY 5 MSFT @ 385.00");
        StartApp.waitFor("$1,925.00 Debit");
        StartApp.picture("modify-detail");
    }
}
