package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.explore.ExploreActivity;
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
 * With the prospect flow's flag on at the bank, the app starts on the prospect home, which shows its pages; its
 * Get started asks what the portfolio is for and opens that goal's page of the products site; its Login goes on,
 * through the splash's wait, to the log-in screen.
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
        // Get started: what the portfolio is for, Retirement chosen; Continue opens the chosen goal's page of the products site.
        StartApp.tap("Get started");
        StartApp.waitFor("What are you investing for?");
        assertTrue(((RadioButton) StartApp.waitFor("Retirement")).isChecked());
        StartApp.picture("prospect-get-started");
        StartApp.tap("Growing my savings");
        assertEquals(ExploreActivity.class, StartApp.tap("Continue").getClass());
        Uri page = Uri.parse(shadowOf((WebView) StartApp.top().findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("/robo-portfolios", page.getPath());
        assertEquals("growth", page.getQueryParameter("goal"));
        StartApp.picture("prospect-robo-portfolios");
        StartApp.back();
        StartApp.back();
        assertEquals(LoginActivity.class, StartApp.tap("Login").getClass());
    }
}
