package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.feature.valnotor.ui.FeatureFlagsActivity;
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
        StartApp.tap("Paperless Settings");
        StartApp.picture("profile-paperless");
        StartApp.back();
        // The overflow menu's feature flags: the list shows the flags.
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_feature_flags);
        assertEquals(FeatureFlagsActivity.class, StartApp.follow().getClass());
        StartApp.tap("Developer Flags");
        RecyclerView flags = StartApp.top().findViewById(R.id.feature_flags_recycler);
        assertTrue("the feature flags are listed", flags.getChildCount() > 0);
        StartApp.picture("feature-flags");
        StartApp.back();
        StartApp.tap(app.getString(R.string.contact_information));
        StartApp.waitFor("555-014-9876");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "jordan.lee@example.com"));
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
        StartApp.tap(app.getString(R.string.ok));
        assertEquals("555-016-4400", phone("Business").get("phoneNumberPvtEncrypt").getAsString());
        StartApp.waitFor("555-016-4400 " + app.getString(R.string.phone_extension, "214"));

        StartApp.tap(app.getString(R.string.update_address));
        assertEquals(CustomerAddressActivity.class, StartApp.top().getClass());
        StartApp.type(R.id.home_line1, "PO Box 118");
        StartApp.tap(app.getString(R.string.address_save));
        assertNotNull("a PO box is no home address", error(R.id.home_line1_layout));
        StartApp.picture("profile-address-po-box");
        assertEquals("41 Orchard Lane", address("Residence").get("line1").getAsString());
        StartApp.type(R.id.home_line1, "77 Birch Road");
        StartApp.type(R.id.home_zip, "62711");
        StartApp.tap(app.getString(R.string.address_save));
        StartApp.tap(app.getString(R.string.ok));
        assertEquals("77 Birch Road", address("Residence").get("line1").getAsString());
        assertEquals("62711", address("Residence").get("zip").getAsString());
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
