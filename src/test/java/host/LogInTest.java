package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dralevan.MobileBanking.aboutally.AboutAllyActivity;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.feature_login.R;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the log-in screen, Log in waits for both fields, a user name of no customer is refused without counting
 * against the seeded customer, and the seeded customer's username and password (the local server's) reach the
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void logInReachesHome() throws Exception {
        Activity login = StartApp.launch();
        assertEquals(LoginActivity.class, login.getClass());
        // The toolbar's About us opens the about screen, and back returns to the log-in form.
        assertEquals(AboutAllyActivity.class, StartApp.tap("About us").getClass());
        assertEquals(login, StartApp.back());
        EditText username = login.findViewById(R.id.loginEdittextUsernameInput);
        EditText password = login.findViewById(R.id.loginEdittextPasswordInput);
        Button logIn = login.findViewById(R.id.loginLoginSumbitButton);
        assertFalse("with both fields empty, Log in waits", logIn.isEnabled());
        StartApp.picture("login-empty");
        // A user name that names no customer is refused, and counts against no customer at the bank.
        StartApp.type(R.id.loginEdittextUsernameInput, "sam.rivera");
        StartApp.type(R.id.loginEdittextPasswordInput, "Harbor-2024");
        StartApp.tap(logIn);
        StartApp.see("Incorrect log-in");
        StartApp.picture("login-unknown-user");
        assertEquals(3, ServerState.customer().get("retriesLeft").getAsInt());
        StartApp.back();
        username.setText("jordan.lee");
        password.setText("Harbor-2024");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the Log in button is enabled once both fields are filled", logIn.isEnabled());
        logIn.performClick();
        assertEquals(DashboardActivity.class, StartApp.settle(login).getClass());
    }
}
