package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alerts.DeliveryOptionsActivity;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;

import localserver.ServerState;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Alerts: from an account's Manage alerts task, the custom tab lists the customer's alerts by section at once and
 * the automatic tab the bank's alert groups. The balance alert opens with its account, amount and delivery: changed
 * (below 250, above 5000, by e-mail) it is saved at the bank; with no amount ticked the bank refuses it; removed, it is
 * gone there. A new withdrawal alert on a chosen account (over 500, by text) is saved at the bank. A group's automatic
 * alert sent by text instead of e-mail is kept at the bank. Its delivery options show the bank's alert e-mail and number:
 * a malformed e-mail is refused, another kept, the number removed and a new one added at the bank; the alerts tabs' menu
 * holds Help and Delivery options. Signed in as the other customer, the delivery options show that customer's own.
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
        // The custom list groups the customer's alerts by the types the bank names, the first time it opens.
        StartApp.waitFor("Balance");
        StartApp.waitFor("1 alert sent by Email and text");
        StartApp.picture("alerts-custom");

        // The balance alert: below $100 on checking, by e-mail and text; now below 250 and above 5000, by e-mail.
        StartApp.tap("Balance");
        StartApp.see("Everyday Checking");
        assertEquals("100.00", text(R.id.balance_below_edit_text));
        StartApp.picture("alerts-balance");
        StartApp.tap("When the balance goes above");
        StartApp.type(R.id.balance_above_edit_text, "5000");
        StartApp.type(R.id.balance_below_edit_text, "250");
        StartApp.tap("Email");
        StartApp.tap("Save alert");
        StartApp.see("Your alert is saved.");
        StartApp.tap("Ok");
        StartApp.waitFor("1 alert sent by Email");
        assertEquals(250, alert("AL1").get("belowAmount").getAsInt());
        assertEquals(5000, alert("AL1").get("aboveAmount").getAsInt());
        assertEquals("Email", type(2).get("deliveryPreference").getAsString());

        // No amount ticked: the bank refuses it and keeps the alert as it was; then the alert is removed.
        StartApp.tap("Balance");
        StartApp.tap("When the balance goes below");
        StartApp.tap("When the balance goes above");
        StartApp.tap("Save alert");
        StartApp.see("Choose an amount for this alert.");
        StartApp.picture("alerts-balance-refused");
        StartApp.back();
        assertEquals(250, alert("AL1").get("belowAmount").getAsInt());
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delete);
        StartApp.see("Your alert is removed.");
        StartApp.tap("Ok");
        StartApp.waitFor("No alerts set up");
        assertNull(alert("AL1"));

        // A new withdrawal alert: the account chosen, over 500, by text.
        StartApp.tap("Transactions");
        StartApp.tap("Choose an account");
        StartApp.tap("Everyday Checking ••6781");
        StartApp.type(R.id.debit_transaction_over_edit_text, "500");
        StartApp.tap("Text");
        StartApp.picture("alerts-withdrawal");
        StartApp.tap("Create alert");
        StartApp.tap("Ok");
        StartApp.waitFor("1 alert sent by Text");
        StartApp.picture("alerts-custom-saved");
        JsonObject withdrawal = ServerState.alerts().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(4, withdrawal.get("alertType").getAsInt());
        assertEquals("1001", withdrawal.get("accountId").getAsString());
        assertEquals(500, withdrawal.get("aboveAmount").getAsInt());
        assertEquals("Text", type(4).get("deliveryPreference").getAsString());

        StartApp.tap("Automatic alerts");
        StartApp.waitFor("Account activity");
        StartApp.picture("alerts-automatic");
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

        // The delivery options, from the deposit alert's delivery: the bank's e-mail and number for alerts. A malformed
        // e-mail is refused; another is kept. The number removed, the text alerts go by e-mail; a new one is added.
        StartApp.tap("Text");
        StartApp.tap("Delivery options");
        assertEquals(DeliveryOptionsActivity.class, StartApp.top().getClass());
        StartApp.see("Email alerts go to jordan.lee@example.com");
        StartApp.see("Text alerts go to 5550142233");
        StartApp.picture("alerts-delivery-options");
        StartApp.tap("Edit");
        StartApp.type(android.R.id.edit, "jordan.alerts");
        StartApp.tap("Save");
        StartApp.see("Enter a valid email address.");
        StartApp.picture("alerts-delivery-email-refused");
        StartApp.tap("Ok");
        assertEquals("jordan.lee@example.com", contact("emailAddress"));
        StartApp.tap("Edit");
        StartApp.type(android.R.id.edit, "jordan.alerts@example.net");
        StartApp.tap("Save");
        StartApp.see("Email alerts go to jordan.alerts@example.net");
        assertEquals("jordan.alerts@example.net", contact("emailAddress"));
        StartApp.tap("Remove mobile number");
        StartApp.see("Remove 5550142233?");
        StartApp.tap("Remove mobile number");
        StartApp.see("Add a mobile number to get alerts by text.");
        StartApp.picture("alerts-delivery-no-mobile");
        assertNull(contact("phoneNumber"));
        assertEquals("Email", type(8).get("deliveryPreference").getAsString());
        StartApp.tap("Add mobile number");
        StartApp.type(android.R.id.edit, "555-014-6600");
        StartApp.tap("Save");
        StartApp.see("Text alerts go to 5550146600");
        assertEquals("5550146600", contact("phoneNumber"));
        StartApp.picture("alerts-delivery-options-saved");

        // The alerts tabs' menu: Help, and Delivery options, which opens them.
        StartApp.back();
        StartApp.back();
        StartApp.waitFor("Automatic alerts");
        java.util.List<String> items = new java.util.ArrayList<>();
        android.view.Menu menu = shadowOf(StartApp.top()).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) items.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(java.util.List.of("Help", "Delivery options"), items);
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delivery_option);
        StartApp.see("Text alerts go to 5550146600");
        assertEquals(DeliveryOptionsActivity.class, StartApp.top().getClass());

        // Logged out and signed in as casey.morgan, the delivery options show her own alert e-mail and number.
        for (int i = 0; i < 5 && !(StartApp.top() instanceof DashboardActivity); i++) {
            StartApp.back();
        }
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_logout);
        StartApp.see("Save username");
        StartApp.logIn(StartApp.top(), "casey.morgan", "Maple-2025");
        StartApp.tap("Everyday Checking");
        StartApp.tap("More");
        StartApp.tap("Manage alerts");
        StartApp.waitFor("Automatic alerts");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delivery_option);
        StartApp.see("Email alerts go to casey.morgan@example.com");
        StartApp.see("Text alerts go to 5550174410");
        assertEquals("casey.morgan@example.com", contact("emailAddress"));
        StartApp.picture("alerts-delivery-options-casey");
    }

    private static String contact(String key) {
        JsonObject contact = ServerState.alerts().getAsJsonObject("contact");
        return contact.has(key) ? contact.get(key).getAsString() : null;
    }

    private static String text(int id) {
        return ((TextView) StartApp.screen(StartApp.top()).findViewById(id)).getText().toString();
    }

    private static JsonObject alert(String id) {
        for (com.google.gson.JsonElement e : ServerState.alerts().getAsJsonArray("items")) {
            if (id.equals(e.getAsJsonObject().get("alertId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
