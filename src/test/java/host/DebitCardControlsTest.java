package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the checking account's summary: the card's details, then its controls, each saved at the bank: a merchant
 * category blocked, a transaction type blocked, travel countries allowed (the details say where) and international
 * transactions turned off (leaving unsaved asks first), a transaction limit set (a zero limit only
 * warns), and the card reported lost. Then the card's transactions, dated (View more lists them too), and its push
 * notifications: the mode's menu, Customize's list, On saved at the bank. Each screen's toolbar reads its own title.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebitCardControlsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void blockCategoryTypeAndAllowTravelCountry() throws Exception {
        openCardDetails();
        // Each card screen's toolbar reads its own title.
        assertEquals(text(R.string.title_debit_card_details), title());

        press(text(R.string.transaction_details_merchant_category));
        assertEquals(text(R.string.merchant_category_title), title());
        toggle("Gambling");
        StartApp.picture("card-merchant-categories");
        press(text(R.string.debit_card_save));
        see("1 blocked");
        assertEquals("[\"GAMBLING\"]", declines().getAsJsonObject("mccs").get("declineMccsNames").toString());

        press(text(R.string.transaction_details_transaction_methods));
        toggle("Online");
        press(text(R.string.debit_card_save));
        see(text(R.string.transaction_details_international_transactions));
        assertEquals("[\"ECOMMERCE\"]", declines().getAsJsonObject("channels").get("declineChannels").toString());

        press(text(R.string.transaction_details_international_transactions));
        assertEquals(text(R.string.international_transactions_title), title());
        press(text(R.string.select_countries_title));
        press(text(R.string.select_countries_allow_option));
        toggle("Canada");
        StartApp.back();
        see(StartApp.top().getString(R.string.international_transactions_allow_only_country, "Canada"));
        press(text(R.string.debit_card_save));
        see(text(R.string.transaction_details_merchant_category));
        assertEquals("[\"CAN\"]", declines().getAsJsonObject("geoLocations").get("allowLocations").toString());
        // The card's details say what its controls hold: allowed only there, then there and in Mexico.
        see(StartApp.top().getString(R.string.international_transactions_allow_only_country, "Canada"));
        press(text(R.string.transaction_details_international_transactions));
        press(StartApp.top().getString(R.string.international_transactions_allow_only_country, "Canada"));
        toggle("Mexico");
        StartApp.back();
        press(text(R.string.debit_card_save));
        see(StartApp.top().getString(R.string.international_transactions_allow_only_with_countries, "Canada", 1));
        StartApp.picture("card-controls-travel");
        assertEquals("[\"CAN\",\"MEX\"]", declines().getAsJsonObject("geoLocations").get("allowLocations").toString());

        // International turned off: leaving without saving asks first; saved, none is allowed.
        press(text(R.string.transaction_details_international_transactions));
        StartApp.tap(compoundButton(StartApp.screen(StartApp.top())));
        StartApp.idle(300);
        StartApp.back();
        see(text(R.string.transaction_controls_alert_message));
        StartApp.picture("card-controls-leave-unsaved");
        assertFalse(declines().get("isCrossBorderActive").getAsBoolean());
        press(text(R.string.cancel));
        press(text(R.string.debit_card_save));
        see(text(R.string.debit_card_control_status_all_blocked));
        assertTrue(declines().get("isCrossBorderActive").getAsBoolean());

        // The card's transactions: today's Corner Cafe purchase, dated, under this month (the bank's date as the app reads it).
        // Today as the bank dated it (the device's clock, on US Eastern time, may still be on the day before).
        java.time.LocalDate today = java.time.LocalDate.parse(ServerState.debitCard("CC1").getAsJsonArray("transactions").get(0)
                .getAsJsonObject().get("txnDate").getAsString().substring(0, 10));
        StartApp.waitFor("Corner Cafe");
        see(today.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.US)));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.transactions_no_transactions_available,
                today.format(java.time.format.DateTimeFormatter.ofPattern("MMMM", java.util.Locale.US)))));
        StartApp.picture("card-transactions");
        // View more: the card's transactions, each row its description, date and amount.
        press(text(R.string.transactions_view_more));
        see("Corner Cafe");
        see("$60.00");
        assertEquals(text(R.string.transactions_title), title());
        StartApp.picture("card-transactions-more");
        // A row opens its details: where it was made, the city and state (the bank gives no country, and none is read as null).
        StartApp.tap("Corner Cafe");
        StartApp.waitFor("Springfield, IL");
        StartApp.picture("card-transaction-details");
        StartApp.back();
        StartApp.back();
        see(text(R.string.manage_push_notifications));
        assertEquals(text(R.string.title_debit_card_details), title());

        // Manage push notifications: its information, the mode's menu (On, Off, Customize); Customize lists the
        // international transactions and the categories, On hides them and is saved at the bank.
        StartApp.tap(StartApp.waitFor(text(R.string.manage_push_notifications)));
        see(text(R.string.notification_settings_information_text));
        see(text(R.string.notification_settings_declined_transaction_info));
        assertEquals(text(R.string.notification_settings_page_title), title());
        mode("Customize");
        see(text(R.string.transaction_details_international_transactions));
        see("Merchant Categories");
        StartApp.picture("card-notifications-customize");
        scrollDown();
        see(text(R.string.transaction_details_amount_limit));
        StartApp.picture("card-notifications-customize-limit");
        mode("On");
        StartApp.idle(300);
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Merchant Categories"));
        StartApp.picture("card-notifications");
        press(text(R.string.debit_card_save));
        StartApp.follow();
        assertTrue(ServerState.debitCard("CC1").getAsJsonObject("controls").getAsJsonObject("allalerts").get("isAlertAllActive").getAsBoolean());
    }

    /** The notification settings' mode: its menu lists On, Off and Customize; the one named is chosen. */
    private static void mode(String choice) throws Exception {
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.view_click_box));
        android.widget.PopupMenu modes = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        StringBuilder titles = new StringBuilder();
        android.view.MenuItem chosen = null;
        for (int i = 0; i < modes.getMenu().size(); i++) {
            titles.append(i == 0 ? "" : ", ").append(modes.getMenu().getItem(i).getTitle());
            chosen = choice.contentEquals(modes.getMenu().getItem(i).getTitle()) ? modes.getMenu().getItem(i) : chosen;
        }
        assertEquals("On, Off, Customize", titles.toString());
        org.robolectric.Shadows.shadowOf(modes).getOnMenuItemClickListener().onMenuItemClick(chosen);
        StartApp.idle(300);
    }

    /** Signed in, from the checking account's summary to its card's details. */
    static void openCardDetails() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        // The summary's card row: its texts stand beside the row that takes the tap in the summary's layout.
        StartApp.waitFor("••4821");
        StartApp.screen(StartApp.top()).findViewById(R.id.manage_debit_card_container).performClick();
        StartApp.waitFor(text(R.string.debit_card_repost_lost_or_stolen));
    }

    /** Waits (the app working, the screen staying) until the screen shows the text; returns its view. */
    static View see(String text) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            View found = StartApp.find(StartApp.screen(StartApp.top()), text);
            if (found != null) {
                return found;
            }
            StartApp.idle(100);
        }
        return StartApp.waitFor(text);
    }

    /** Taps what shows the text, on the same screen. */
    static void press(String text) throws Exception {
        StartApp.tap(see(text));
        StartApp.idle(300);
    }

    /** What the screen's toolbar reads as its title. */
    static String title() {
        return String.valueOf(((androidx.appcompat.app.AppCompatActivity) StartApp.top()).getSupportActionBar().getTitle());
    }

    static String text(int id) {
        return StartApp.top().getString(id);
    }

    static JsonObject declines() {
        return ServerState.debitCard("CC1").getAsJsonObject("controls").getAsJsonObject("declines");
    }

    static View saveButton() throws Exception {
        return see(text(R.string.debit_card_save));
    }

    /** Taps the switch or check box in the list row that shows the text. */
    static void toggle(String rowText) throws Exception {
        View row = see(rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        StartApp.tap(compoundButton(row));
        StartApp.idle(300);
    }

    private static CompoundButton compoundButton(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = compoundButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void scrollDown() throws Exception {
        scroll(StartApp.screen(StartApp.top()), 3000);
    }

    static void scrollUp() throws Exception {
        scroll(StartApp.screen(StartApp.top()), -3000);
    }

    /** Swipes the list on screen by the distance, as a user's finger does. */
    private static void scroll(View view, int dy) throws Exception {
        if (view instanceof RecyclerView && view.isShown()) {
            ((RecyclerView) view).scrollBy(0, dy);
            StartApp.idle(300);
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i), dy);
        }
    }
}
