package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.zelle.ui.ZelleActivity;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 10, RTP settings: from the profile tab, Zelle settings and its profile row list the customer's enrolled
 * e-mail (with its deposit account) and phone, as the bank holds them; the e-mail's detail names its deposit account,
 * which changes to Online Savings at the bank and on the profile it goes back to; Back from there leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void profileListsTheBanksTokens() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.see("Insights");
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.tap(StartApp.see("Zelle\u00ae Settings"));
        StartApp.tap(StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_profile)));

        JsonObject tokens = ServerState.zelleTokens();
        JsonObject email = tokens.getAsJsonArray("emailTokens").get(0).getAsJsonObject();
        JsonObject phone = tokens.getAsJsonArray("phoneTokens").get(0).getAsJsonObject();
        assertEquals("jordan.lee@example.com", email.get("emailAddressPvtEncrypt").getAsString());
        assertEquals("5550142233", phone.get("phoneNumberPvtEncrypt").getAsString());
        StartApp.see("jordan.lee@example.com");
        StartApp.see("(555) 014-2233");
        assertEquals(ZelleActivity.class, StartApp.top().getClass());
        assertNotNull("the e-mail's deposit account is named", StartApp.find(StartApp.screen(StartApp.top()), "Everyday Checking"));
        StartApp.picture("zelle-settings-tokens");

        // The e-mail's deposit account: its row, the account, Online Savings, Continue.
        StartApp.tap(StartApp.see("jordan.lee@example.com"));
        StartApp.follow();
        TextView account = StartApp.screen(StartApp.top()).findViewById(R.id.primaryAccount);
        assertEquals("Everyday Checking", account.getText().toString());
        StartApp.picture("zelle-settings-email");
        StartApp.tap(account);
        View savings = (View) StartApp.see("Online Savings").getParent();
        StartApp.picture("zelle-settings-accounts");
        StartApp.tap(savings.findViewById(R.id.radioButtonAccount));
        StartApp.tap("Continue");
        StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.zelle_confirmation_all_set, "jordan.lee@example.com"));
        StartApp.picture("zelle-settings-confirmed");
        JsonObject info = ServerState.zelleTokens().getAsJsonArray("emailTokens").get(0).getAsJsonObject().getAsJsonObject("emailInfo");
        assertEquals("1002", info.get("autoDepositAccountId").getAsString());
        StartApp.tap("Back to Zelle profile");
        StartApp.see("Online Savings");
        StartApp.picture("zelle-settings-reloaded");
        // Back leaves the profile for the settings.
        StartApp.back();
        StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_profile));
        assertFalse(StartApp.top() instanceof ZelleActivity);
    }
}
