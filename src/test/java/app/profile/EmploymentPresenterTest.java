/*
 * Runs EmploymentPresenter.saveContacts with an occupation and an employer and checks what it told
 * a recording proxy of ContactView.ContactItemView. The occupation error arrives through
 * showLastNameError and the employer error through showPhoneError, as the assertion messages say.
 * A showProgressBar call marks the save as sent. Each save clears the record first, so every case
 * is judged only on its own calls.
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

/**
 * An occupation is required; an employer too, unless the occupation is an employment status (retired, student, ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmploymentPresenterTest {

    /** What the screen was last told, by method name (its arguments). */
    private final Map<String, Object[]> shown = new HashMap<>();

    private void save(String occupation, String employer) {
        shown.clear();
        // The app's preferences, which its services read their hosts from.
        SecurePreferences.getInstance(RuntimeEnvironment.getApplication());
        ContactView.ContactItemView view = (ContactView.ContactItemView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ContactView.ContactItemView.class}, (proxy, method, args) -> {
                    // Arguments are kept by method name; a repeated call overwrites the earlier
                    // one, so the map holds each method's last call.
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
        new EmploymentPresenter(view, RuntimeEnvironment.getApplication().getResources(), null, null,
                CustomerInfoManager.getInstance()).saveContacts(occupation, employer);
    }

    @Test
    public void employerNeededUnlessAStatus() {
        save("", "Lakeside School");
        assertNotNull("an occupation is asked for", shown.get("showLastNameError")[0]);
        assertFalse("nothing is sent", shown.containsKey("showProgressBar"));

        // A single space is expected to count as no employer at all.
        save("Teacher", " ");
        assertNotNull("an employer is asked for", shown.get("showPhoneError")[0]);
        assertFalse(shown.containsKey("showProgressBar"));

        save("Teacher", "Lakeside School");
        // On success the employer error setter is still called, with null, so any earlier error
        // text is replaced.
        assertNull(shown.get("showPhoneError")[0]);
        assertTrue("sent", shown.containsKey("showProgressBar"));

        // Retired is an employment status, so an empty employer is accepted and the save is sent.
        save("Retired", "");
        assertTrue("a status needs no employer", shown.containsKey("showProgressBar"));
    }
}
