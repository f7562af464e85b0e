package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.debitcard.ui.DebitCardActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in, the debit-card hub lists the customer's card with its lock switch; locking it, once confirmed, locks it at the
 * bank. Then a new card is ordered from the checking account's menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DebitCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void lockCardFromHub() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        assertFalse("the seeded card is unlocked", ServerState.debitCard("CC1").get("isCardLocked").getAsBoolean());
        CompoundButton lock = lockSwitch(openHub(home));
        assertFalse(lock.isChecked());
        lock.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("locking asks for confirmation", confirm);
        confirm.findViewById(android.R.id.button1).performClick();
        idle(3_000);
        assertTrue("the card is locked at the bank", ServerState.debitCard("CC1").get("isCardLocked").getAsBoolean());
        assertTrue(lock.isChecked());

        // A new card ordered from the checking account's menu, shown with the account's available balance (not its
        // current one): the bank closes the old card and issues the new one, and the account's summary drops the old.
        StartApp.tap("Everyday Checking");
        StartApp.tap("More");
        StartApp.tap(home.getString(com.dralevan.MobileBanking.R.string.account_menu_order_debit_card));
        com.google.gson.JsonObject checking = ServerState.account("1001");
        java.text.NumberFormat money = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US);
        StartApp.waitFor(home.getString(com.dralevan.MobileBanking.R.string.order_debit_card_available_balance,
                money.format(checking.get("availableBalancePvtEncrypt").getAsBigDecimal())));
        StartApp.picture("order-card");
        assertEquals(home.getString(com.dralevan.MobileBanking.R.string.order_debit_card_title), DebitCardControlsTest.title());
        // Its toolbar holds no Save, which it would not handle, beside the title.
        assertNull(StartApp.screen(StartApp.top()).findViewById(com.dralevan.MobileBanking.R.id.button_action_view_save));
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(com.dralevan.MobileBanking.R.id.button_submit_order));
        StartApp.follow();
        StartApp.picture("order-card-confirmation");
        assertFalse(ServerState.debitCard("CC1").get("isCardActive").getAsBoolean());
        com.google.gson.JsonArray cards = ServerState.debitCards();
        com.google.gson.JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
        assertTrue(card.get("isCardActive").getAsBoolean());
        StartApp.back();
        StartApp.back();
        StartApp.back();
        StartApp.tap("Everyday Checking");
        StartApp.waitFor("Search transactions");
        StartApp.follow();
        // The summary no longer shows the closed card (the new one shows once it is made and activated).
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "••4821"));
        StartApp.picture("order-card-summary");
    }

    /**
     * Built directly: the code holds no way to the hub for this customer, who has one active card (every entry, the
     * account summary's card row, alerts and what's new, opens that card's details; DebitCardTaskIntentUseCaseImpl).
     */
    private static Activity openHub(Activity from) {
        return Robolectric.buildActivity(DebitCardActivity.class, DebitCardActivity.Companion.getIntent(from)).setup().get();
    }

    /** The card row's lock switch, once the card list has come from the bank. */
    private static CompoundButton lockSwitch(Activity hub) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            idle(100);
            CompoundButton found = find(hub.getWindow().getDecorView());
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("the hub shows no card with a lock switch");
    }

    private static CompoundButton find(View view) {
        if (view instanceof CompoundButton && view.isShown()) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }
}
