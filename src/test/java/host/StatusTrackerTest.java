package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Signed in, the status tracker lists the customer's wires in process and sent and the check order just placed,
 * for its account (a wire's details open from it, with its recipient's routing number), and What's new shows the customer's card, which the bank then holds as
 * seen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusTrackerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void statusTrackerAndWhatsNew() throws Exception {
        StartApp.logIn(StartApp.launch());
        // Checks ordered for checking, from its More menu; then back, through the menu and its details, to the snapshot.
        StartApp.tap(StartApp.scrollTo("Everyday Checking"));
        StartApp.follow();
        StartApp.tap(StartApp.show("More"));
        StartApp.tap(StartApp.show("Order checks"));
        StartApp.follow();
        StartApp.tap(StartApp.top().findViewById(R.id.order_check_button));
        StartApp.tap(StartApp.see("Ok"));
        for (int screen = 0; screen < 4; screen++) {
            StartApp.back();
        }
        // The status tracker, from the snapshot's chip: the wire and the check order in process, and the wire sent
        // this week; the order is for the account that the bank names.
        StartApp.tap("Status tracker");
        StartApp.waitFor("To Taylor Brooks");
        StartApp.waitFor("To Morgan Lake");
        JsonObject checking = localserver.ServerState.account("1001");
        StartApp.waitFor("For " + checking.get("accountNickname").getAsString() + " ••"
                + checking.get("accountNumberPvtEncrypt").getAsString().substring(6));
        StartApp.picture("status-tracker");
        // An activity's details, from its status.
        StartApp.tap("Details");
        StartApp.waitFor("Taylor Brooks");
        StartApp.picture("status-tracker-detail");
        // Its View profile opens the customer's contact details.
        StartApp.tap("View profile");
        assertEquals(com.dralevan.MobileBanking.dashboard.ui.profile.ProfileActivity.class, StartApp.top().getClass());
        StartApp.picture("status-tracker-view-profile");
        StartApp.back();
        StartApp.waitFor("Taylor Brooks");
        // Its recipient's routing number, as the bank's wire carries it.
        View routing = StartApp.waitFor(localserver.ServerState.activity("AC1").getAsJsonObject("eventModelData")
                .get("recipientRoutingNumber").getAsString());
        routing.requestRectangleOnScreen(new Rect(0, 0, routing.getWidth(), routing.getHeight()), true);
        StartApp.picture("status-tracker-recipient");
        StartApp.back();
        // What's new, from the snapshot's chip: the bank's what's-new cards for this customer.
        StartApp.back();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.whats_new_chip));
        StartApp.follow();
        StartApp.waitFor("Your debit card, your controls");
        StartApp.picture("whats-new");
        assertTrue("the card shown is marked seen at the bank", localserver.ServerState.coachmark("CM2").get("completed").getAsBoolean());
    }
}
