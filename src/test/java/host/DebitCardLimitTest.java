/*
 * Drives the debit card's details screen through DebitCardControlsTest's and StartApp's helpers,
 * and checks each step against the local bank's ServerState for card CC1. First a zero or blank
 * transaction limit must keep Save disabled, then the typed digits 25000 show and save as $250.00.
 * Finally the card is reported lost and must be locked at the bank.
 */
package host;

import static host.DebitCardControlsTest.declines;
import static host.DebitCardControlsTest.openCardDetails;
import static host.DebitCardControlsTest.press;
import static host.DebitCardControlsTest.saveButton;
import static host.DebitCardControlsTest.scrollDown;
import static host.DebitCardControlsTest.scrollUp;
import static host.DebitCardControlsTest.see;
import static host.DebitCardControlsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevan.MobileBanking.R;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rest of the card's controls (DebitCardControlsTest has the first): a zero transaction limit only warns,
 * a limit of $250.00 is saved at the bank, and the card reported lost is locked there.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebitCardLimitTest {

    /**
     * Starts the local server once for the class, before the test signs in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void setLimitAndReportLost() throws Exception {
        openCardDetails();
        scrollDown();
        press(text(R.string.transaction_details_amount_limit));
        // The amount entry takes input only once this limit switch is on.
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.switch_transaction_amount_selected));
        StartApp.type(R.id.edit_text_amount_entry, "0");
        see(text(R.string.transaction_amount_limit_zero_warning));
        assertFalse("a zero limit can't be saved", saveButton().isEnabled());
        // Clearing the entry still shows the zero warning.
        StartApp.type(R.id.edit_text_amount_entry, "");
        see(text(R.string.transaction_amount_limit_zero_warning));
        StartApp.picture("card-limit-blank");
        assertFalse("a blank limit can't be saved", saveButton().isEnabled());
        // Keypad digits are read as cents, so 25000 shows as $250.00.
        StartApp.type(R.id.edit_text_amount_entry, "25000");
        see("$250.00");
        press(text(R.string.debit_card_save));
        scrollDown();
        see("$250.00");
        assertEquals(250, declines().get("transactionAmount").getAsInt());

        // The card must start unlocked, or the later lock check proves nothing.
        assertFalse(ServerState.debitCard("CC1").get("isCardLocked").getAsBoolean());
        scrollUp();
        press(text(R.string.debit_card_repost_lost_or_stolen));
        press(text(R.string.debit_card_lock_card));
        see(text(R.string.debit_card_lock_card_alert_title));
        // The alert's confirm button carries the same label as the button that opened it.
        press(text(R.string.debit_card_lock_card));
        // Gives the lock request time to reach the server before its state is read.
        StartApp.idle(1_000);
        assertTrue("the card is locked at the bank", ServerState.debitCard("CC1").get("isCardLocked").getAsBoolean());
        assertNull("the report screen offers no second lock", StartApp.find(StartApp.screen(StartApp.top()), text(R.string.debit_card_lock_card)));
    }
}
