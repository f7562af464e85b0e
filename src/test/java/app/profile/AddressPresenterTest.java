/*
 * Drives AddressPresenter.saveAddress with a home and a mailing PostalAddress and reads back what
 * it told the screen. The screen is a dynamic proxy of AddressView that records each call's
 * arguments under the method name. That lets the test look up an error setter, or see whether a
 * loading dialog was shown. A dialog means the save went on to be sent; an error on a home line
 * with no dialog means validation stopped it.
 */
package app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.profile.data.ProfileLoader;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import customer.PostalAddress;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A home address may not be a PO box (in either line); a mailing address may. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressPresenterTest {

    /** What the screen was last told, by method name (its arguments). */
    private final Map<String, Object[]> shown = new HashMap<>();

    private void save(String homeLine1, String homeLine2, String mailingLine1) {
        // Cleared on each save, so a key left from the previous case cannot make the next
        // assertion pass.
        shown.clear();
        // The app's preferences, which its services read their hosts from.
        SecurePreferences.getInstance(RuntimeEnvironment.getApplication());
        AddressView view = (AddressView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AddressView.class},
                (proxy, method, args) -> {
                    // A call without arguments is stored as an empty array, so containsKey still
                    // shows it happened; a later call to the same method replaces the earlier
                    // entry.
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
        // fetchProfile never calls back, so no loaded profile reaches the presenter during the
        // test.
        ProfileLoader noProfile = new ProfileLoader() {
            @Override public void dispose() { }

            @Override public void fetchProfile(LoadCallback callback) { }
        };
        // Apart from the lines under test, every address field is the same in each case, so only
        // those lines differ between saves.
        new AddressPresenter(view, RuntimeEnvironment.getApplication().getResources(), null, null,
                CustomerInfoManager.getInstance(), noProfile).saveAddress(
                new PostalAddress("Residence", homeLine1, homeLine2, "Springfield", "IL", "62704", "US"),
                new PostalAddress("Mailing", mailingLine1, "", "Springfield", "IL", "62704", "US"), false);
    }

    @Test
    public void homeAddressIsNoPoBox() {
        save("PO Box 118", "", "41 Orchard Lane");
        // [0] is the argument the presenter passed to the line-1 error setter; non-null means an
        // error text was given. The map lookup would throw if the setter was never called.
        assertNotNull(shown.get("showHomeLine1Error")[0]);
        assertFalse("nothing is sent", shown.containsKey("showLoadingDialog"));

        save("41 Orchard Lane", "P.O. Box 7", "41 Orchard Lane");
        assertNotNull(shown.get("showHomeLine2Error")[0]);
        assertFalse(shown.containsKey("showLoadingDialog"));

        // The same PO box text that failed as a home line passes as the mailing line.
        save("41 Orchard Lane", "Apt 3", "PO Box 118");
        assertTrue("a mailing PO box is sent", shown.containsKey("showLoadingDialog"));
    }
}
