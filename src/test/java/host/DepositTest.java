package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdc.RdcActivityDeposit;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Deposit a check from the Tasks tab: on a device with no camera the deposit says so; with one, front and back through
 * the camera stand-in, the account, the amount (one over the remaining limit refused with the app's message and its
 * help), one over a check's limit refused by the bank, the submit; the bank holds the deposit as submitted, another
 * deposit starts empty under what is left of the day's limit, and the activity lists the deposit as in process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DepositTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void unbindServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void depositCheck() throws Exception {
        StartApp.logIn(StartApp.launch());
        // On a device with no camera the deposit says so, and back leaves it.
        tap("Tasks");
        tap("Deposit");
        StartApp.show(StartApp.top().getString(R.string.rdc_fragment_dialog_status_no_camera));
        StartApp.picture("deposit-no-camera");
        StartApp.back();
        StartApp.back();

        // The phone has a camera (the capture screen stands in for it) and binds the app's own services as a phone
        // does: a bind creates the service (the deposit's RdcService) and hands its binder to the app.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        System.setProperty("robolectric.bindRealServices", "true");
        tap("Tasks");
        tap("Deposit");
        StartApp.show("Front of check");
        StartApp.follow();
        assertEquals(RdcActivityDeposit.class, StartApp.top().getClass());
        // what is left of the day's limit at the bank
        StartApp.show("Deposit limit: $25,000.00");
        StartApp.picture("deposit-home");
        // The check's frames read as what they take.
        assertTrue(StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()).containsAll(
                java.util.List.of("Front of check", "Back of check")));
        int deposits = ServerState.deposits().size();
        java.math.BigDecimal current = new java.math.BigDecimal(ServerState.account("1001").get("currentBalancePvtEncrypt").getAsString());
        String available = ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString();

        // Front and back of the check, each through the camera stand-in and its review.
        capture("Front of check");
        StartApp.follow();
        StartApp.picture("deposit-front-review");
        // The review's Help: the tips for taking that side's picture, and back to the review.
        help(R.string.rdc_front_help_title, R.string.rdc_front_help_tips, "deposit-front-help");
        tap("Use this picture");
        StartApp.show("Back of check");
        capture("Back of check");
        help(R.string.rdc_back_help_title, R.string.rdc_back_help_tips, "deposit-back-help");
        // Retake picture takes that side again (the camera stand-in hands it back at once) for a new review.
        tap("Retake picture");
        tap("Use this picture");
        StartApp.show("Submit Deposit");
        StartApp.follow();
        StartApp.picture("deposit-images");
        assertNotNull(ServerState.depositDraft().get("front"));
        assertNotNull(ServerState.depositDraft().get("back"));

        // The account, then an amount over the remaining limit (the app's message), then $250.00.
        tapId(R.id.id_to_account_rl);
        StartApp.show("$8,020.15");
        StartApp.picture("deposit-accounts");
        tap("Everyday Checking");
        tapId(R.id.id_amount_rl);
        keys("30000");
        tap("Done");
        StartApp.show("Enter an amount up to your deposit limit of $25,000.00");
        StartApp.picture("deposit-over-limit");
        // Its help: the daily limit, whose Close clears the amount.
        tap("Get help");
        StartApp.follow();
        android.webkit.WebView help = StartApp.screen(StartApp.top()).findViewById(R.id.rdc_fragment_dialog_status_web_view_content);
        assertEquals(StartApp.top().getString(R.string.rdc_fragment_dialog_status_per_day_deposit_limit_content),
                org.robolectric.Shadows.shadowOf(help).getLastLoadData().data);
        StartApp.picture("deposit-limit-help");
        tap("Close");
        StartApp.show("$0.00");
        // $12,000.00 is within the day's limit but over the bank's limit for one check: the bank refuses it in a titled
        // dialog, OK leaves the deposit as it was, and the bank holds no deposit.
        keys("12000");
        tap("Done");
        tap("Submit Deposit");
        StartApp.show("This deposit is over your limit of $10,000.00");
        StartApp.show("Error");
        StartApp.picture("deposit-over-check-limit");
        tap("OK");
        StartApp.follow();
        StartApp.show("$12,000.00");
        assertEquals(deposits, ServerState.deposits().size());
        tapId(R.id.id_amount_rl);
        keys("1375.60");
        StartApp.picture("deposit-amount");
        tap("Done");
        StartApp.show("Submit Deposit");
        StartApp.show("$1,375.60");
        StartApp.picture("deposit-ready");
        tap("Submit Deposit");
        StartApp.show("Make another deposit");
        StartApp.picture("deposit-confirmation");
        JsonObject deposit = ServerState.deposits().get(deposits).getAsJsonObject();
        assertEquals(deposits + 1, ServerState.deposits().size());
        assertEquals("SUBMITTED", deposit.get("depositStatus").getAsString());
        assertEquals("1375.60", deposit.get("depositAmountPvtEncrypt").getAsString());
        assertEquals("1001", deposit.get("accountId").getAsString());
        StartApp.show("Confirmation number:  " + deposit.get("confirmationNumber").getAsString());
        StartApp.show("$1,375.60");
        assertEquals("1375.60", ServerState.depositLimits().get("usedToday").getAsString());
        // Pending on checking: in its current balance, not yet available.
        assertEquals(current.add(new java.math.BigDecimal("1375.60")).toPlainString(),
                ServerState.account("1001").get("currentBalancePvtEncrypt").getAsString());
        assertEquals(available, ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString());

        // Another deposit starts empty, its submit off, under what is left of today's limit at the bank.
        tap("Make another deposit");
        JsonObject limits = ServerState.depositLimits();
        StartApp.show("Deposit limit: " + java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(
                new java.math.BigDecimal(limits.get("dailyLimit").getAsString()).subtract(new java.math.BigDecimal(limits.get("usedToday").getAsString()))));
        StartApp.picture("deposit-another");
        assertEquals("", ((android.widget.TextView) StartApp.top().findViewById(R.id.id_amount_textview)).getText().toString());
        assertFalse(StartApp.top().findViewById(R.id.btn_submit_deposit).isEnabled());
        StartApp.back();

        // The deposit history: the bank's deposits that are done (approved or rejected), with their status.
        tap("Snapshot");
        tap("Everyday Checking");
        tap("View scheduled activity");
        // The deposit just submitted is in process.
        StartApp.follow();
        StartApp.show("In Process");
        StartApp.show("$1,375.60");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.activity_fragment_inprocess_empty)));
        StartApp.picture("deposit-in-process");
        tap("History");
        tap("Deposits");
        StartApp.show("$310.00");
        StartApp.show("APPROVED");
        // Its view mode shows once: the label lies over its picker.
        android.graphics.Rect label = new android.graphics.Rect(), picker = new android.graphics.Rect();
        StartApp.top().findViewById(R.id.spinner_deposit_history_textview).getGlobalVisibleRect(label);
        StartApp.top().findViewById(R.id.spinner_deposit_history).getGlobalVisibleRect(picker);
        assertTrue(label.contains(picker));
        StartApp.picture("deposit-history");
    }

    /** A side of the check: its frame on the deposit's home, the camera's Continue, the picture handed back. */
    private static void capture(String side) throws Exception {
        tap(side);
        tap("Continue");
        StartApp.show("Use this picture");
    }

    /** The review's Help shows the side's tips, and back leads to the review again. */
    private static void help(int title, int tips, String picture) throws Exception {
        tap("Help");
        StartApp.show(StartApp.top().getString(title));
        StartApp.show(StartApp.top().getString(tips));
        StartApp.picture(picture);
        StartApp.back();
        StartApp.show(StartApp.top().getString(R.string.rdc_fragment_deposit_review_content));
    }

    private static void tapId(int id) throws Exception {
        StartApp.show("Submit Deposit");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(id));
    }

    /** Taps the keypad's keys. */
    private static void keys(String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            tap(String.valueOf(c));
        }
    }

    /** Taps what shows the text, once the screen shows it. */
    private static void tap(String text) throws Exception {
        StartApp.tap(StartApp.show(text));
    }
}
