package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.feature.valnotor.ui.FeatureFlagsActivity;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressActivity;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerPhoneActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.BankServer;
import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile tab lists its settings, with no back arrow, nor the snapshot after it; the paperless settings show the bank's statement delivery and save
 * another, the loading dialog showing while the bank answers; contact information shows the bank's e-mail, phones and
 * addresses; the work phone, the home address and the employment are edited there: a malformed number (work or alternate: "Enter a valid phone number."), a PO box and a
 * missing employer are refused on the screen and nothing changes at the bank, good values are saved at the bank. The
 * e-mail editor refuses a malformed address and saves another; the feature flags' tabs show their fields.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void editPhoneAddressAndEmployment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.launch();
        StartApp.type(com.dralevan.feature_login.R.id.loginEdittextUsernameInput, "jordan.lee");
        StartApp.type(com.dralevan.feature_login.R.id.loginEdittextPasswordInput, "Harbor-2024");
        StartApp.tap(StartApp.top().findViewById(com.dralevan.feature_login.R.id.loginLoginSumbitButton));
        StartApp.see("Insights");
        assertEquals(DashboardActivity.class, StartApp.top().getClass());
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.see("Paperless Settings");
        StartApp.picture("profile");
        StartApp.tap(StartApp.see("Paperless Settings"));

        // Paperless settings: the customer takes statements online only; paper and online, online only and paper and
        // online again are each saved at the bank, and the screen ends showing what the bank holds.
        CompoundButton onlineOnly = (CompoundButton) StartApp.see(app.getString(R.string.title_online_only));
        assertTrue("online only is the bank's setting", onlineOnly.isChecked());
        // While the bank has not answered yet (the test holds it), the app's loading dialog shows: a spinner and its word.
        View paper = StartApp.see(app.getString(R.string.title_paper_and_online));
        synchronized (BankServer.get()) {
            StartApp.tap(paper);
            View loading = StartApp.show(app.getString(R.string.loading_data));
            View spinner = ((android.view.ViewGroup) loading.getParent()).getChildAt(0);
            for (int wait = 0; wait < 30 && !StartApp.inWindow(spinner); wait++) {
                StartApp.idle(100); // a user sees the dialog once it is drawn
            }
            assertTrue("a spinner beside it", spinner instanceof android.widget.ProgressBar && StartApp.inWindow(spinner));
            StartApp.picture("profile-paperless-loading");
        }
        atBank("Online and Paper", () -> ServerState.customer().get("statementDeliveryPreference").getAsString());
        for (String choice : new String[] {"Online", "Online and Paper"}) {
            StartApp.tap(StartApp.see(app.getString(choice.equals("Online") ? R.string.title_online_only : R.string.title_paper_and_online)));
            atBank(choice, () -> ServerState.customer().get("statementDeliveryPreference").getAsString());
        }
        assertTrue(((CompoundButton) StartApp.see(app.getString(R.string.title_paper_and_online))).isChecked());
        assertFalse(onlineOnly.isChecked());
        StartApp.picture("profile-paperless");
        StartApp.top().onBackPressed();
        StartApp.see("Paperless Settings");

        // The overflow menu's feature flags: the list shows the flags.
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_feature_flags);
        StartApp.tap(StartApp.see("Developer Flags"));
        assertEquals(FeatureFlagsActivity.class, StartApp.top().getClass());
        RecyclerView flags = StartApp.top().findViewById(R.id.feature_flags_recycler);
        assertTrue("the feature flags are listed", flags.getChildCount() > 0);
        StartApp.picture("feature-flags");
        // The Launch Darkly tab: the flags' environment (the bank's Prod), the search box and the list; Other Config's field.
        StartApp.tap("Launch Darkly");
        assertTrue(((CompoundButton) StartApp.waitFor(app.getString(R.string.remote_config_environment_prod))).isChecked());
        assertEquals(app.getString(R.string.remote_config_search_hint), ((TextView) StartApp.top().findViewById(R.id.frc_search_box)).getHint().toString());
        StartApp.picture("feature-flags-launch-darkly");
        StartApp.tap("Other Config");
        StartApp.picture("feature-flags-other-config");
        StartApp.top().onBackPressed();

        StartApp.tap(StartApp.see(app.getString(R.string.contact_information)));
        StartApp.see("555-014-9876");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "jordan.lee@example.com"));
        StartApp.picture("profile-contact");
        // The name is changed by phone: its link says so.
        StartApp.tap(app.getString(R.string.change_name_title));
        StartApp.see(app.getString(R.string.change_name_info));
        StartApp.tap(app.getString(R.string.ok));

        // The e-mail editor: each address in its labelled field; a malformed one is refused and nothing changes at the
        // bank, another is saved there.
        StartApp.tap(StartApp.top().findViewById(R.id.email_edit));
        StartApp.see("jlee.home@example.net");
        assertEquals(app.getString(R.string.email_title), hint(R.id.primary_email_input_layout));
        assertEquals(app.getString(R.string.profile_secondary_email), hint(R.id.secondary_email_input_layout));
        StartApp.type(R.id.secondary_email, "jlee.home@");
        StartApp.tap(StartApp.see(app.getString(R.string.action_save)));
        assertEquals(app.getString(R.string.email_error_code_message), error(R.id.secondary_email_input_layout).toString());
        StartApp.picture("profile-email-refused");
        assertEquals("jlee.home@example.net", email("SecondaryEmail"));
        StartApp.type(R.id.secondary_email, "jordan.lee@example.org");
        StartApp.tap(StartApp.see(app.getString(R.string.action_save)));
        StartApp.tap(StartApp.see(app.getString(R.string.ok)));
        assertEquals("jordan.lee@example.org", email("SecondaryEmail"));
        StartApp.waitFor("jordan.lee@example.org");

        StartApp.tap(StartApp.top().findViewById(R.id.phone_edit));
        StartApp.see(app.getString(R.string.address_save));
        assertEquals(CustomerPhoneActivity.class, StartApp.top().getClass());
        StartApp.type(R.id.work_phone_edit_text, "555-01");
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        assertEquals("a malformed work number is refused", "Enter a valid phone number.", error(R.id.work_phone_input_layout).toString());
        assertEquals("555-016-3300", phone("Business").get("phoneNumberPvtEncrypt").getAsString());
        StartApp.type(R.id.alternate_phone_edit_text, "555-2");
        StartApp.see("Enter a valid phone number.");
        assertEquals("a malformed alternate number is refused", "Enter a valid phone number.", error(R.id.alternate_phone_input_layout).toString());
        StartApp.picture("profile-phone-refused");
        StartApp.type(R.id.work_phone_edit_text, "555-016-4400");
        StartApp.type(R.id.alternate_phone_edit_text, "555-014-7788");
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        assertNull(error(R.id.work_phone_input_layout));
        StartApp.tap(StartApp.see(app.getString(R.string.ok)));
        assertEquals("555-016-4400", phone("Business").get("phoneNumberPvtEncrypt").getAsString());
        assertEquals("555-014-7788", phone("Alternate").get("phoneNumberPvtEncrypt").getAsString());
        StartApp.see("555-016-4400 " + app.getString(R.string.phone_extension, "214"));

        StartApp.tap(StartApp.waitFor(app.getString(R.string.update_address)));
        StartApp.see(app.getString(R.string.address_save));
        assertEquals(CustomerAddressActivity.class, StartApp.top().getClass());
        StartApp.type(R.id.home_line1, "PO Box 118");
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        assertNotNull("a PO box is no home address", error(R.id.home_line1_layout));
        StartApp.picture("profile-address-po-box");
        assertEquals("41 Orchard Lane", address("Residence").get("line1").getAsString());
        StartApp.type(R.id.home_line1, "77 Birch Road");
        StartApp.type(R.id.home_zip, "62711");
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        StartApp.tap(StartApp.see(app.getString(R.string.ok)));
        assertEquals("77 Birch Road", address("Residence").get("line1").getAsString());
        assertEquals("62711", address("Residence").get("zip").getAsString());
        StartApp.waitFor("77 Birch Road\nApt 3\nSpringfield, IL 62711");
        StartApp.picture("profile-contact-saved");

        // Employment: the occupation is picked from the app's list, which empties the employer; saved without
        // one, the employer is asked for and nothing changes at the bank; with one, both are saved there.
        StartApp.waitFor("Engineer/Northwind Works");
        StartApp.tap(StartApp.top().findViewById(R.id.employment_edit));
        StartApp.see("Engineer");
        StartApp.tap(StartApp.top().findViewById(R.id.occupation_edit_text));
        StartApp.tap(StartApp.see("Teacher"));
        StartApp.see(app.getString(R.string.address_save));
        assertEquals("Teacher", ((TextView) StartApp.top().findViewById(R.id.occupation_edit_text)).getText().toString());
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        assertNotNull("an employer is asked for", error(R.id.employer_input_layout));
        StartApp.picture("profile-employment-refused");
        assertEquals("Engineer", ServerState.customer().get("occupation").getAsString());
        StartApp.type(R.id.employer_edit_text, "Lakeside School");
        StartApp.tap(StartApp.see(app.getString(R.string.address_save)));
        StartApp.tap(StartApp.see(app.getString(R.string.ok)));
        assertEquals("Teacher", ServerState.customer().get("occupation").getAsString());
        assertEquals("Lakeside School", ServerState.customer().get("employer").getAsString());
        StartApp.waitFor("Teacher/Lakeside School");
        StartApp.scrollTo("Teacher/Lakeside School");
        StartApp.picture("profile-employment-saved");

        // Security code, from the profile tab's Login: the bank's delivery methods, each with its remove button; the
        // mobile number removed once confirmed, and a new one added with the password (masked), both at the bank.
        StartApp.back();
        // the profile tab, a tab of the dashboard, and the snapshot after it (Back) show no back arrow in the toolbar;
        // the profile tab's toolbar names it, the snapshot's the app
        androidx.appcompat.widget.Toolbar toolbar = StartApp.top().findViewById(R.id.toolbar);
        StartApp.see("Login");
        assertEquals(null, toolbar.getNavigationIcon());
        assertEquals("Profile", toolbar.getTitle().toString());
        StartApp.back();
        StartApp.see("Bank accounts");
        assertEquals(null, toolbar.getNavigationIcon());
        assertEquals("Mobile Banking", toolbar.getTitle().toString());
        StartApp.picture("profile-back-snapshot");
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.tap(StartApp.see("Login"));
        StartApp.tap(app.getString(R.string.rsa_setup_fragment_title));
        View mobile = StartApp.see("***-***-2233");
        StartApp.see("j***@example.com");
        // Remove and Add stand on their buttons.
        assertTrue(StartApp.inWindow(StartApp.find((View) mobile.getParent(), "Remove")));
        assertTrue(StartApp.inWindow(StartApp.find(StartApp.screen(StartApp.top()), "Add")));
        StartApp.picture("security-code");
        StartApp.tap(((View) mobile.getParent()).findViewById(R.id.rsa_remove_contact_button));
        StartApp.tap("Yes");
        atBank("[\"j***@example.com\"]", ProfileTest::deliveryMethods);
        StartApp.tap(StartApp.see("j***@example.com").getRootView().findViewById(R.id.fab_add_method));
        StartApp.tap(app.getString(R.string.why_password_need_title));
        StartApp.see(app.getString(R.string.why_password_need_description));
        StartApp.tap(app.getString(R.string.ok));
        // Supported carriers: the bank's list of the carriers that take security codes by text.
        StartApp.tap("Supported carriers");
        StartApp.see("\u2022 AT&T");
        assertEquals("Supported carriers", StartApp.top().getTitle().toString());
        assertTrue(StartApp.inWindow(StartApp.waitFor("\u2022 Cricket Wireless")));
        StartApp.picture("security-code-carriers");
        StartApp.back();
        assertEquals(app.getString(R.string.add_delivery_method_hint), hint(R.id.mobile_email_text_input_layout));
        assertEquals(app.getString(R.string.change_password_current_hint), hint(R.id.current_password_text_input_layout));
        StartApp.type(R.id.mobile_email_edit_text, "555-014-6060");
        StartApp.type(R.id.current_password_edit_text, "Harbor-2024");
        assertTrue("the password is masked", ((TextView) StartApp.top().findViewById(R.id.current_password_edit_text))
                .getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        StartApp.picture("security-code-add");
        StartApp.tap(StartApp.top().findViewById(R.id.delivery_method_save));
        StartApp.see("555-014-6060");
        assertEquals("[\"j***@example.com\",\"555-014-6060\"]", deliveryMethods());
        StartApp.picture("security-code-added");
    }

    /** The values of the customer's security-code delivery methods at the bank. */
    private static String deliveryMethods() {
        com.google.gson.JsonArray values = new com.google.gson.JsonArray();
        for (JsonElement e : ServerState.customer().getAsJsonArray("deliveryMethods")) {
            values.add(e.getAsJsonObject().get("deliveryMethodValuePvtBlock").getAsString());
        }
        return values.toString();
    }

    /** Lets the app work until the bank holds the value (at most twenty seconds), then checks it. */
    private static void atBank(String expected, java.util.function.Supplier<String> value) throws Exception {
        for (long end = System.currentTimeMillis() + 20_000; !expected.equals(value.get()) && System.currentTimeMillis() < end; ) {
            StartApp.idle(100);
        }
        assertEquals(expected, value.get());
    }

    private static CharSequence error(int layout) {
        return ((TextInputLayout) StartApp.top().findViewById(layout)).getError();
    }

    private static String hint(int layout) {
        return ((TextInputLayout) StartApp.top().findViewById(layout)).getHint().toString();
    }

    private static String email(String type) {
        return find("emailAddresses", "emailAddressType", type).get("emailAddressPvtEncrypt").getAsString();
    }

    private static JsonObject phone(String type) {
        return find("phoneNumbers", "phoneType", type);
    }

    private static JsonObject address(String type) {
        return find("postAddresses", "addressType", type);
    }

    private static JsonObject find(String list, String key, String type) {
        for (JsonElement e : ServerState.customer().getAsJsonArray(list)) {
            if (type.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the bank holds no " + type + " in " + list);
    }
}
