package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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
 * From the snapshot, an account's posted and pending transactions as the bank holds them, a check's
 * details and its front and back images, and Back to the snapshot's bank rows; checking's overdraft transfer service (its
 * help too) and its order of deposit slips and envelopes.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountDetailsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void transactionDetailsAndCheckImages() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        // The bank's pending purchase and its posted check, as the server holds them.
        assertEquals("Pending", ServerState.transaction("1001", "T6").get("status").getAsString());
        StartApp.waitFor("PENDING: Corner Cafe card purchase");
        StartApp.scrollTo("Check 1042");
        StartApp.picture("account-summary");

        StartApp.tap(StartApp.scrollTo("Check 1042"));
        StartApp.follow();
        JsonObject check = ServerState.transaction("1001", "T2");
        StartApp.waitFor("-$1,200.00");
        assertEquals("1780.12", check.get("balance").getAsString());
        shows("$1,780.12");
        StartApp.picture("transaction-details");

        StartApp.tap("View check images");
        Bitmap front = image(R.id.activity_fragment_rdc_check_front_image);
        Bitmap back = image(R.id.activity_fragment_rdc_check_back_image);
        assertFalse("the front and the back are two pictures", front.sameAs(back));
        JsonObject images = check.getAsJsonObject("checkImages");
        assertNotEquals(images.get("front").getAsString(), images.get("back").getAsString());
        StartApp.picture("check-images");

        StartApp.back();
        StartApp.back();
        StartApp.back();
        // Back on the snapshot, the bank rows are there again.
        StartApp.waitFor("Bank accounts");
        shows("Everyday Checking");
        StartApp.picture("snapshot-after-account");

        // Checking's More tasks: the overdraft transfer service set up with savings, changed to the money market and
        // removed, each held at the bank; deposit slips and envelopes ordered to the mailing address the bank holds.
        StartApp.tap(StartApp.scrollTo("Everyday Checking"));
        StartApp.follow();
        StartApp.tap(StartApp.show("More"));
        StartApp.tap(StartApp.scrollTo("Overdraft transfer service"));
        StartApp.follow();
        StartApp.tap(StartApp.show("Set up"));
        StartApp.follow();
        // the account picker's toolbar says what it is for
        assertEquals("Select an account", ((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getTitle().toString());
        StartApp.picture("ots-account-picker");
        StartApp.tap(StartApp.show("Online Savings ••6792"));
        StartApp.follow();
        StartApp.waitFor("Available balance: $12,500.00");
        shows("Online Savings");
        StartApp.picture("ots-set-up");
        assertEquals("1002", ServerState.account("1001").get("otsAccountId").getAsString());

        StartApp.tap(StartApp.show("Edit"));
        StartApp.follow();
        StartApp.tap(StartApp.show("Money Market ••6803"));
        StartApp.follow();
        StartApp.waitFor("Available balance: $8,020.15");
        assertEquals("1003", ServerState.account("1001").get("otsAccountId").getAsString());

        StartApp.tap(StartApp.show("Remove"));
        StartApp.show("Remove overdraft transfer service from this account?");
        StartApp.tap(StartApp.show("Remove"));
        StartApp.waitFor("Set up");
        StartApp.picture("ots-removed");
        assertEquals("-1", ServerState.account("1001").get("otsAccountId").getAsString());
        // the help icons beside How it works and Fees each tell theirs, which Ok closes
        help(R.id.info_additional_1, "If your checking account is overdrawn, we transfer money from the account you choose"
                + " to cover it.", "ots-how-it-works");
        help(R.id.info_additional_2, "There's no fee for overdraft transfers.", "ots-fees");

        StartApp.back();
        StartApp.tap(StartApp.scrollTo("Order deposit slips and envelopes"));
        StartApp.follow();
        StartApp.waitFor("41 Orchard Lane\nApt 3\nSpringfield, IL 62704");
        StartApp.tap(StartApp.show("Deposit slips"));
        StartApp.tap(StartApp.show("Deposit envelopes"));
        StartApp.picture("deposit-slips");
        int before = ServerState.depositSlipOrders().size();
        StartApp.tap(StartApp.show("Submit"));
        StartApp.waitFor("Your deposit slips and envelopes are on their way.");
        StartApp.picture("deposit-slips-ordered");
        assertEquals(before + 1, ServerState.depositSlipOrders().size());
        JsonObject order = ServerState.depositSlipOrders().get(before).getAsJsonObject();
        assertEquals(true, order.get("depositSlips").getAsBoolean());
        assertEquals(true, order.get("envelopes").getAsBoolean());
        assertEquals("41 Orchard Lane", order.getAsJsonObject("mailingAddress").get("line1").getAsString());
    }

    /** The picture that the image view shows, once it has come from the bank. */
    private static Bitmap image(int id) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            ImageView view = StartApp.top().findViewById(id);
            if (view != null && view.getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) view.getDrawable()).getBitmap();
            }
            StartApp.idle(200);
        }
        throw new AssertionError("no check image shows in " + id);
    }

    /** The help icon that the id names tells the words in a dialog, which Ok closes. */
    private static void help(int id, String words, String picture) throws Exception {
        StartApp.tap(StartApp.top().findViewById(id));
        StartApp.show(words);
        StartApp.idle(500);
        StartApp.picture(picture);
        StartApp.tap(StartApp.show("Ok"));
        StartApp.idle(300);
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), words));
    }

    /** The screen shows the text now. */
    private static void shows(String text) {
        assertNotNull("the screen shows " + text, StartApp.find(StartApp.screen(StartApp.top()), text));
    }
}
