package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressActivity;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerPhoneActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Job 15: the profile tab lists its settings; contact information shows the bank's e-mail, phones and addresses;
 * the work phone and the home address are edited there: a malformed number and a PO box are refused on the
 * screen and nothing changes at the bank, good values are saved at the bank.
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
    public void editPhoneAndAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(DashboardActivity.class, StartApp.logIn(StartApp.launch()).getClass());
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.follow();
        StartApp.waitFor("Paperless Settings");
        StartApp.picture("profile");
        StartApp.tap(app.getString(R.string.contact_information));
        StartApp.waitFor("jordan.lee@example.com");
        StartApp.waitFor("555-014-9876");
        StartApp.picture("profile-contact");

        StartApp.tap(StartApp.top().findViewById(R.id.phone_edit));
        StartApp.follow();
        assertEquals(CustomerPhoneActivity.class, StartApp.top().getClass());
        StartApp.type(R.id.work_phone_edit_text, "555-01");
        StartApp.tap("Save");
        assertNotNull("a malformed work number is refused", error(R.id.work_phone_input_layout));
        assertEquals("555-016-3300", phone("Business").get("phoneNumberPvtEncrypt").getAsString());
        StartApp.type(R.id.work_phone_edit_text, "555-016-4400");
        StartApp.tap("Save");
        assertNull(error(R.id.work_phone_input_layout));
        StartApp.waitFor(app.getString(R.string.customer_info_saved_title));
        assertEquals("555-016-4400", phone("Business").get("phoneNumberPvtEncrypt").getAsString());
        StartApp.tap(app.getString(R.string.ok));
        StartApp.waitFor("555-016-4400 " + app.getString(R.string.phone_extension, "214"));

        StartApp.tap(app.getString(R.string.update_address));
        assertEquals(CustomerAddressActivity.class, StartApp.top().getClass());
        StartApp.waitFor("41 Orchard Lane");
        StartApp.type(R.id.home_line1, "PO Box 118");
        StartApp.tap(app.getString(R.string.address_save));
        assertNotNull("a PO box is no home address", error(R.id.home_line1_layout));
        StartApp.picture("profile-address-po-box");
        assertEquals("41 Orchard Lane", address("Residence").get("line1").getAsString());
        StartApp.type(R.id.home_line1, "77 Birch Road");
        StartApp.type(R.id.home_zip, "62711");
        StartApp.tap(app.getString(R.string.address_save));
        StartApp.waitFor(app.getString(R.string.customer_info_saved_title));
        assertEquals("77 Birch Road", address("Residence").get("line1").getAsString());
        assertEquals("62711", address("Residence").get("zip").getAsString());
        StartApp.tap(app.getString(R.string.ok));
        StartApp.waitFor("77 Birch Road\nApt 3\nSpringfield, IL 62711");
        StartApp.picture("profile-contact-saved");
    }

    private static CharSequence error(int layout) {
        return ((TextInputLayout) StartApp.top().findViewById(layout)).getError();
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
