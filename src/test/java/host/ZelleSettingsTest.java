package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.zelle.ui.ZelleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * RTP settings: from the profile tab, Zelle settings and its profile row list the customer's enrolled
 * e-mail (with its deposit account) and phone, as the bank holds them; the e-mail's detail names its deposit account,
 * which changes to Online Savings at the bank and on the profile it goes back to. An e-mail address added into Money
 * Market; the phone's detail still names its own account; the phone's and the new e-mail's Delete delete them at the
 * bank; Back from there leaves the profile. Then Contacts: a contact added with
 * an e-mail address, Alex Kim's last name changed and an e-mail address added, Pat Doe deleted, each at the bank.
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

        // An e-mail address added: its code sent, the bank's code entered, Money Market for its money.
        StartApp.tap("Add email or mobile number");
        StartApp.tap("Add email address");
        StartApp.type(R.id.emailOrPhone, "jordan.work@example.org");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.submit_token_btn));
        StartApp.follow();
        TransferTest.tap("Send code");
        JsonObject added = ServerState.zelleTokens().getAsJsonArray("emailTokens").get(1).getAsJsonObject();
        String id = added.getAsJsonObject("emailInfo").get("emailId").getAsString();
        StartApp.type(R.id.verification_editText, ServerState.zelle().getAsJsonObject("otps").getAsJsonObject(id).get("code").getAsString());
        TransferTest.tap("Verify");
        StartApp.tap(((View) StartApp.see("Money Market").getParent()).findViewById(R.id.radioButtonAccount));
        TransferTest.tap("Continue");
        assertEquals("1003", added.getAsJsonObject("emailInfo").get("autoDepositAccountId").getAsString());
        StartApp.back();
        StartApp.see("jordan.work@example.org");
        StartApp.picture("zelle-settings-email-added");

        // The phone's detail names its own account, not the one just picked for the new e-mail; its Delete,
        // confirmed, deletes it at the bank, and the profile lists it no more.
        StartApp.tap(StartApp.see("(555) 014-2233"));
        StartApp.follow();
        assertEquals("Everyday Checking", ((TextView) StartApp.screen(StartApp.top()).findViewById(R.id.primaryAccount)).getText().toString());
        StartApp.picture("zelle-settings-phone");
        StartApp.tap("Delete mobile number");
        StartApp.tap("Delete");
        StartApp.see("jordan.lee@example.com");
        assertEquals(0, ServerState.zelleTokens().getAsJsonArray("phoneTokens").size());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "(555) 014-2233"));

        // The new e-mail's detail names Money Market; its Delete deletes it at the bank too.
        StartApp.tap(StartApp.see("jordan.work@example.org"));
        StartApp.follow();
        assertEquals("Money Market", ((TextView) StartApp.screen(StartApp.top()).findViewById(R.id.primaryAccount)).getText().toString());
        StartApp.tap("Delete email address");
        StartApp.tap("Delete");
        StartApp.see("jordan.lee@example.com");
        assertEquals(1, ServerState.zelleTokens().getAsJsonArray("emailTokens").size());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "jordan.work@example.org"));
        StartApp.picture("zelle-settings-deleted");
        // Back leaves the profile for the settings.
        StartApp.back();
        StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_profile));
        assertFalse(StartApp.top() instanceof ZelleActivity);

        // Contacts: Add contact, a new one with an e-mail address, kept at the bank.
        StartApp.tap(StartApp.see(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.settings_rtp_contact_list)));
        TransferTest.tap("Add contact");
        StartApp.type(R.id.rtp_first_name, "Robin");
        StartApp.type(R.id.rtp_last_name, "Lane");
        addEmail("robin.lane@example.net");
        // a bank account row added, and its Delete: asked, only that row goes
        View accounts = StartApp.screen(StartApp.top()).findViewById(R.id.rtp_account);
        StartApp.tap(accounts.findViewById(R.id.rtp_add_token_image));
        StartApp.idle(300);
        StartApp.picture("zelle-contact-add-account");
        StartApp.tap(accounts.findViewById(R.id.rtp_image));
        assertNotNull(StartApp.waitFor("Remove this from the contact? The contact stays in Zelle."));
        StartApp.picture("zelle-contact-remove-account");
        StartApp.tap("OK");
        StartApp.idle(300);
        assertNull(accounts.findViewById(R.id.rtp_account_add));
        StartApp.picture("zelle-contact-add");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        assertNotNull(StartApp.waitFor("Robin Lane"));
        JsonArray contacts = ServerState.zelle().getAsJsonArray("contacts");
        JsonObject robin = contacts.get(contacts.size() - 1).getAsJsonObject();
        assertEquals("Lane", robin.get("lastNamePvtEncrypt").getAsString());
        assertEquals("robin.lane@example.net", robin.getAsJsonArray("emailTokens").get(0).getAsJsonObject().get("emailAddressPvtEncrypt").getAsString());

        // Alex Kim's editor: his last name changed and an e-mail address added, kept at the bank beside his number.
        TransferTest.tap("Alex Kim");
        StartApp.type(R.id.rtp_last_name, "Kimura");
        addEmail("alex.kim@example.net");
        StartApp.picture("zelle-contact-edit");
        // the e-mail list's remove and add buttons say what they do
        View emails = StartApp.screen(StartApp.top()).findViewById(R.id.rtp_email);
        assertNotNull(StartApp.find(emails, "Delete"));
        assertNotNull(StartApp.find(emails, "Add"));
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        assertNotNull(StartApp.waitFor("Alex Kimura"));
        JsonObject alex = contacts.get(1).getAsJsonObject();
        assertEquals("Kimura", alex.get("lastNamePvtEncrypt").getAsString());
        assertEquals("alex.kim@example.net", alex.getAsJsonArray("emailTokens").get(0).getAsJsonObject().get("emailAddressPvtEncrypt").getAsString());
        assertEquals("5550197788", alex.getAsJsonArray("phoneTokens").get(0).getAsJsonObject().get("phoneNumberPvtEncrypt").getAsString());

        // Pat Doe's editor: Delete, confirmed: the bank holds him no more, nor does the list.
        TransferTest.tap("Pat Doe");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delete);
        StartApp.tap("Delete");
        assertNotNull(StartApp.waitFor("Robin Lane"));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Pat Doe"));
        assertFalse(contacts.toString().contains("ZC3"));
        StartApp.picture("zelle-contacts");
    }

    /** The contact form's e-mail list: its add row, and the address typed into the new row. */
    private static void addEmail(String address) throws Exception {
        View emails = StartApp.screen(StartApp.top()).findViewById(R.id.rtp_email);
        StartApp.tap(emails.findViewById(R.id.rtp_add_token_image));
        StartApp.idle(300);
        ((android.widget.EditText) emails.findViewById(R.id.rtp_email_contact_add)).setText(address);
        StartApp.idle(300);
    }
}
