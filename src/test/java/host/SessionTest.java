package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.feature_login.LoginActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bank session: signed in, an account row opens its summary and Back returns to the snapshot; once the session
 * has timed out at the bank, the next call's 401 takes the user back to log-in. Signed in again, a session that the
 * bank ended while the user was in investing is told in the error table's words on leaving investing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SessionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void sessionEnds() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        assertTrue("the bank holds the session", ServerState.signedIn());
        StartApp.tap("Everyday Checking");
        assertNotNull(StartApp.waitFor("Available balance"));
        StartApp.back();
        assertNotNull(StartApp.waitFor("Bank accounts"));
        StartApp.picture("h1-back");

        // the user leaves the app alone past the session's time-out; the next call is answered 401, and the app's
        // own handling of it takes the user back to log-in
        ServerState.idlePastTimeOut();
        ((Toolbar) StartApp.top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_secure_messages, 0);
        StartApp.follow();
        StartApp.tap("Bank secure messages");
        assertNotNull(StartApp.waitFor("The session has timed out."));
        StartApp.picture("h1-timed-out");
        assertFalse("the bank ended the session", ServerState.signedIn());
        assertEquals(LoginActivity.class, StartApp.tap("OK").getClass());

        // Signed in again and in investing, the bank's session ends meanwhile: leaving investing, the bank refuses the
        // return, and the app says so in the words of its error table (AUTHN_LOGIN_E200) and goes back to log-in.
        StartApp.logIn(StartApp.top());
        StartApp.tap("Self-Directed Trading");
        ServerState.endSession();
        StartApp.back();
        StartApp.tap("Continue");
        StartApp.waitFor("Session Has Timed Out");
        assertNotNull(StartApp.waitFor("Your session has ended. Log in again to continue."));
        StartApp.picture("h1-invest-timed-out");
        StartApp.tap("Ok");
        assertNotNull(StartApp.waitFor("Save username"));
        assertEquals(LoginActivity.class, StartApp.top().getClass());
    }
}
