package host;

import com.dralevan.MobileBanking.R;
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
 * Order modify (job 12): the drawer's Orders, the open limit order (5 MSFT at 380.00), Modify order: the ticket holds
 * the order; a limit of 385.00 previewed and placed changes the order at the bank, and the list shows it.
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
        StartApp.tap("BUY 5 MSFT @ 380.00");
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
    }
}
