package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.RTPActivity;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Zelle enrolment: Casey Morgan, not enrolled, opens Zelle from the Tasks tab and gets the welcome screen; she
 * chooses her e-mail, has a code sent to it and asks for new ones until the bank has none left, enters a wrong one
 * (refused) and then the bank's code, picks the account it pays into, and lands on the Zelle hub; the bank holds her as
 * enrolled with that e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleEnrolTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void enrol() throws Exception {
        StartApp.logIn(StartApp.launch(), "casey.morgan", "Maple-2025");
        assertFalse(ServerState.zelle().getAsJsonObject("profile").get("isP2pRegistered").getAsBoolean());
        TransferTest.tap("Tasks");
        TransferTest.tap("Zelle");
        StartApp.picture("zelle-enrol-welcome");
        TransferTest.tap("Get started");
        StartApp.picture("zelle-enrol-choose");
        TransferTest.tap("casey.morgan@example.com");
        TransferTest.tap("Continue");
        StartApp.picture("zelle-enrol-send");
        assertNotNull(StartApp.waitFor("We'll send a code to your email address."));
        TransferTest.tap("Send code");
        StartApp.picture("zelle-enrol-code");
        // Resend code: the sends the bank has left, each a new code; with none left, no Send code
        TransferTest.tap("Resend code");
        assertNotNull(StartApp.waitFor("You can ask for a new code 2 more times."));
        StartApp.picture("zelle-enrol-resend");
        TransferTest.tap("Send code");
        TransferTest.tap("Resend code");
        assertNotNull(StartApp.waitFor("You can ask for a new code 1 more time."));
        TransferTest.tap("Send code");
        TransferTest.tap("Resend code");
        assertNotNull(StartApp.waitFor("You can ask for a new code 0 more times."));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Send code"));
        StartApp.picture("zelle-enrol-resend-none");
        assertEquals(0, ServerState.zelle().getAsJsonObject("otps").getAsJsonObject("7101").get("sends").getAsInt());
        // Back leaves the enrolment for its welcome; going on again, the code sent last waits to be entered
        StartApp.back();
        TransferTest.tap("Get started");
        TransferTest.tap("casey.morgan@example.com");
        TransferTest.tap("Continue");

        // a wrong code: refused, one of three tries used
        JsonObject otp = ServerState.zelle().getAsJsonObject("otps").getAsJsonObject("7101");
        String code = otp.get("code").getAsString();
        StartApp.type(R.id.verification_editText, code.equals("000000") ? "111111" : "000000");
        TransferTest.tap("Verify");
        StartApp.picture("zelle-enrol-wrong");
        assertNotNull(StartApp.waitFor("The code you entered is incorrect. Try again."));
        assertEquals(2, otp.get("tries").getAsInt());
        TransferTest.tap("Ok");

        // the code the bank sent
        StartApp.type(R.id.verification_editText, code);
        TransferTest.tap("Verify");
        StartApp.picture("zelle-enrol-account");
        StartApp.tap(((View) StartApp.see("Everyday Checking").getParent()).findViewById(R.id.radioButtonAccount));
        TransferTest.tap("Continue");
        StartApp.picture("zelle-enrol-confirmed");
        TransferTest.tap("Send or request money");
        StartApp.picture("zelle-enrol-hub");
        assertEquals(RTPActivity.class, StartApp.top().getClass());
        assertNotNull(StartApp.waitFor("Request"));

        // the bank holds her enrolled, her e-mail verified and paying into checking
        JsonObject profile = ServerState.zelle().getAsJsonObject("profile");
        assertTrue(profile.get("isP2pRegistered").getAsBoolean());
        JsonObject email = ServerState.zelleTokens().getAsJsonArray("emailTokens").get(0).getAsJsonObject();
        assertEquals("Verified", email.get("validationStatus").getAsString());
        assertEquals("1001", email.getAsJsonObject("emailInfo").get("autoDepositAccountId").getAsString());
    }
}
