/*
 * Calls PhoneEditPresenter.savePhones with a personal, a work, an extension and an alternate
 * number and inspects what a recording proxy of PhoneEditView was told. The work number and its
 * extension are judged together, and any error is reported through showBusinessError. A
 * showProgressBar call means validation let the save go on. The four cases cover a short work
 * number, an extension with no number, a complete pair, and no work number at all.
 */
package app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Saving phones checks the work number with its extension: a malformed work number, or an extension alone, stops the save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneEditPresenterTest {

    /** What the screen was last told, by method name (its arguments). */
    private final Map<String, Object[]> shown = new HashMap<>();

    private void save(String personal, String work, String extension, String alternate) {
        shown.clear();
        // The app's preferences, which its services read their hosts from.
        SecurePreferences.getInstance(RuntimeEnvironment.getApplication());
        PhoneEditView view = (PhoneEditView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PhoneEditView.class},
                (proxy, method, args) -> {
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    // The proxy returns null for every call, which works only while the view
                    // methods the presenter calls return void or an object type.
                    return null;
                });
        new PhoneEditPresenter(view, RuntimeEnvironment.getApplication().getResources(), null, null, CustomerInfoManager.getInstance())
                .savePhones(personal, work, extension, alternate);
    }

    @Test
    public void workNumberIsCheckedWithItsExtension() {
        // "555-01" is too short to be a work number, so the save is expected to stop before
        // anything is sent.
        save("555-014-9876", "555-01", "", "");
        assertNotNull("a malformed work number shows its error", shown.get("showBusinessError")[0]);
        assertFalse("nothing is sent", shown.containsKey("showProgressBar"));

        // An extension given without a work number fails through the same work-number error.
        save("555-014-9876", "", "214", "");
        assertNotNull("an extension needs its number", shown.get("showBusinessError")[0]);
        assertFalse(shown.containsKey("showProgressBar"));

        save("555-014-9876", "555-016-4400", "214", "");
        // On success the error setter is called with null, replacing any text shown before.
        assertNull(shown.get("showBusinessError")[0]);
        assertTrue("a good work number is sent", shown.containsKey("showProgressBar"));

        // An empty work number and an empty extension are expected to pass together.
        save("555-014-9876", "", "", "");
        assertTrue("no work number at all is fine", shown.containsKey("showProgressBar"));
    }
}
