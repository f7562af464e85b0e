package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Zelle enrolment of a mobile number, from the profile tab's Zelle settings and its profile row: the list's
 * add, Mobile number, the number submitted (the bank adds the token, not yet verified), the terms agreed (kept on the
 * token at the bank), then the screen that verifies the number: its code sent by text, a wrong code refused, and the
 * bank's code verifies the number at the bank. Then the account for its money (Continue once one is picked), kept at the
 * bank; Back from that screen goes to the profile, which lists the number as enrolled, and Back from the profile leaves
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleAddPhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void addPhone() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.see("Insights");
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.tap(StartApp.see("Zelle\u00ae Settings"));
        StartApp.tap(StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_profile)));
        StartApp.see("jordan.lee@example.com");
        StartApp.tap("Add email or mobile number");
        StartApp.tap("Add mobile number");
        StartApp.picture("zelle-add-phone");
        StartApp.type(R.id.emailOrPhone, "5550177788");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.submit_token_btn));
        StartApp.follow();
        StartApp.picture("zelle-add-phone-terms");
        StartApp.tap("I agree");
        JsonObject token = null;
        for (JsonElement e : ServerState.zelleTokens().getAsJsonArray("phoneTokens")) {
            if ("5550177788".equals(e.getAsJsonObject().get("phoneNumberPvtEncrypt").getAsString().replaceAll("\\D", ""))) {
                token = e.getAsJsonObject();
            }
        }
        assertTrue("the terms are kept on the new token", token.get("isTcpaAccepted").getAsBoolean());
        // The code screen for the new number follows.
        StartApp.see("Verify (555) 017-7788 to receive money");
        StartApp.picture("zelle-add-phone-code");
        assertEquals("Pending", token.get("validationStatus").getAsString());

        // Its code by text: a wrong one is refused; the one the bank sent verifies the number at the bank.
        TransferTest.tap("Text me");
        JsonObject otp = ServerState.zelle().getAsJsonObject("otps").getAsJsonObject(token.getAsJsonObject("phoneInfo").get("phoneId").getAsString());
        String code = otp.get("code").getAsString();
        StartApp.type(R.id.verification_editText, code.equals("000000") ? "111111" : "000000");
        TransferTest.tap("Verify");
        assertNotNull(StartApp.waitFor("The code you entered is incorrect. Try again."));
        StartApp.picture("zelle-add-phone-wrong");
        assertEquals(2, otp.get("tries").getAsInt());
        assertEquals("Pending", token.get("validationStatus").getAsString());
        TransferTest.tap("Ok");
        StartApp.type(R.id.verification_editText, code);
        TransferTest.tap("Verify");
        StartApp.picture("zelle-add-phone-verified");
        assertEquals("Verified", token.get("validationStatus").getAsString());

        // The account for its money: Continue waits for one to be picked.
        android.view.View next = StartApp.screen(StartApp.top()).findViewById(R.id.btnContinue);
        assertFalse(next.isEnabled());
        StartApp.tap(((android.view.View) StartApp.see("Online Savings").getParent()).findViewById(R.id.radioButtonAccount));
        assertTrue(next.isEnabled());
        StartApp.tap(next);
        StartApp.see("Money sent to you goes to Online Savings ••6792.");
        StartApp.picture("zelle-add-phone-account");
        assertEquals("1002", token.getAsJsonObject("phoneInfo").get("autoDepositAccountId").getAsString());
        // The bank keeps the number as a mobile one: the profile lists it as enrolled, none as not eligible.
        assertEquals("Mobile", token.getAsJsonObject("phoneInfo").get("verifiedPhoneType").getAsString());
        // Back unwinds the screens of the number's flow (the one where it was typed among them) to the profile.
        StartApp.back();
        StartApp.see("(555) 017-7788");
        StartApp.picture("zelle-add-phone-profile");
        assertFalse(StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()).contains("Not eligible"));
        // Back leaves Zelle for the settings.
        StartApp.back();
        StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_profile));
        assertFalse(StartApp.top() instanceof com.dralevan.zelle.ui.ZelleActivity);
    }
}
