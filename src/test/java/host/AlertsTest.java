package host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import localserver.ServerState;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 17, alerts: from an account's Manage alerts task, the custom tab lists the customer's alerts by section and the
 * automatic tab the bank's alert groups; a group's alert sent by text instead of e-mail is kept at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void alertDelivery() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        StartApp.tap("More");
        StartApp.picture("alerts-more");
        StartApp.tap("Manage alerts");
        StartApp.tap("Automatic alerts");
        StartApp.waitFor("Account activity");
        StartApp.picture("alerts-automatic");
        // The custom list groups the customer's alerts by the types that the automatic list names: open again.
        StartApp.back();
        StartApp.tap("Manage alerts");
        StartApp.waitFor("Balance");
        StartApp.waitFor("1 alert sent by Email and text");
        StartApp.picture("alerts-custom");
        StartApp.tap("Automatic alerts");
        StartApp.tap("Account activity");
        StartApp.waitFor("A deposit posts to your account");
        // The deposit alert, sent by e-mail, is to come by text.
        StartApp.tap("Email");
        StartApp.tap("5550142233 (TEXT)");
        StartApp.tap("Save");
        StartApp.waitFor("Text");
        StartApp.picture("alerts-group");
        assertEquals("Text", type(8).get("deliveryPreference").getAsString());
        assertEquals("Both", type(9).get("deliveryPreference").getAsString());
    }

    private static JsonObject type(int alertType) {
        for (com.google.gson.JsonElement e : ServerState.alerts().getAsJsonArray("types")) {
            if (e.getAsJsonObject().get("alertType").getAsInt() == alertType) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no alert type " + alertType);
    }
}
