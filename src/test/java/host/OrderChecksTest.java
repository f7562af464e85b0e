/*
 * A Robolectric test that signs in, opens Everyday Checking's More tasks, and orders checks
 * against the local bank server whose records ServerState reads. It checks that the last order is
 * shown, places a new order, and confirms that the bank stores it for account 1001 as INPROCESS.
 * It then asks for a second order while that one is still in process, and confirms that the app
 * refuses it and the bank's order count stays the same.
 */
package host;

import static org.junit.Assert.assertEquals;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.checks.CheckOrdersActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Order checks: from checking's More tasks, the last order is shown and a new one is placed at the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderChecksTest {

    /**
     * Runs once, before the class's test, so the app has the local server to reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void orderChecks() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap(StartApp.scrollTo("Everyday Checking"));
        StartApp.follow();
        StartApp.tap(StartApp.show("More"));
        StartApp.tap(StartApp.show("Order checks"));
        StartApp.follow();
        assertEquals(CheckOrdersActivity.class, StartApp.top().getClass());
        StartApp.see("Order number CO1");
        StartApp.see("Shipped");
        StartApp.picture("order-checks");
        // The count is taken first so the later checks are relative and hold whatever orders the
        // bank already has.
        int before = ServerState.checkOrders().size();

        StartApp.tap(StartApp.top().findViewById(R.id.order_check_button));
        StartApp.see("Your checks are ordered.");
        StartApp.picture("order-checks-placed");
        JsonArray orders = ServerState.checkOrders();
        assertEquals(before + 1, orders.size());
        // The new order is expected to be the last one in the bank's list.
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1001", placed.get("accountId").getAsString());
        assertEquals("INPROCESS", placed.get("orderStatus").getAsString());

        // While that order is in process, a second one is refused and the bank holds no other.
        StartApp.tap(StartApp.show("Ok"));
        // The number comes from the bank's record, so the screen is matched against what was
        // stored.
        StartApp.see("Order number " + placed.get("orderNumber").getAsString());
        StartApp.see("In process");
        StartApp.picture("order-checks-in-process");
        StartApp.tap(StartApp.top().findViewById(R.id.order_check_button));
        // Today's date in US English, month abbreviation, two-digit day and year, is the date of
        // the order placed above.
        StartApp.see("You already have a check order from " + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.US)) + " in process.");
        StartApp.picture("order-checks-refused");
        assertEquals(before + 1, ServerState.checkOrders().size());
    }
}
