package host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dralevan.feature_login.LoginActivity;
import com.dralevan.prospect.ProspectMainActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 16: with the prospect flow's flag on at the bank, the app starts on the prospect home, which shows its pages; its
 * Login goes on, through the splash's wait, to the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProspectTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void prospectHomeShowsItsPages() throws Exception {
        ServerState.setEventFlag("FF_prospect_flow_new_users", true);
        Activity home = StartApp.launch();
        assertEquals(ProspectMainActivity.class, home.getClass());
        StartApp.waitFor("Robo portfolios");
        StartApp.picture("prospect-home");
        assertEquals(LoginActivity.class, StartApp.tap("Login").getClass());
    }
}
