package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.feature_login.R;

import localserver.BankServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** From the log-in screen, the seeded customer's username and password (the local server's) reach the dashboard. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogInTest {

    @BeforeClass
    public static void startServer() {
        BankServer.start();
    }

    @Test
    public void logInReachesHome() throws Exception {
        Activity login = StartApp.launch();
        assertEquals(LoginActivity.class, login.getClass());
        EditText username = login.findViewById(R.id.loginEdittextUsernameInput);
        EditText password = login.findViewById(R.id.loginEdittextPasswordInput);
        Button logIn = login.findViewById(R.id.loginLoginSumbitButton);
        username.setText("jordan.lee");
        password.setText("Harbor-2024");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the Log in button is enabled once both fields are filled", logIn.isEnabled());
        logIn.performClick();
        assertEquals(DashboardActivity.class, settle(login).getClass());
    }

    /**
     * Runs the main looper, following each activity the app starts, until the app has left the first screen and
     * nothing more happens (the sign-in calls may take longer than the quiet time); returns the last.
     */
    private static Activity settle(Activity first) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = first;
        Intent intent = null;
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 60_000;
        while (System.currentTimeMillis() < deadline
                && (current == first || System.currentTimeMillis() - quietSince < 10_000)) {
            if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }
}
