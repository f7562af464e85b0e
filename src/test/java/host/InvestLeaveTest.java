package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Invest: signed in, from the invest home Back and Continue leave investing; the bank takes back the
 * package that invest made for the session and shows the snapshot again, and the bank's screens still load.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvestLeaveTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void leaveInvestForTheBankAccounts() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        assertEquals(SDHomeActivity.class, StartApp.top().getClass());
        StartApp.back();
        StartApp.waitFor("Leave investing and go back to your bank accounts?");
        StartApp.tap("Continue");
        StartApp.waitFor("Bank accounts");
        assertEquals(DashboardActivity.class, StartApp.top().getClass());
        // the package was taken back once, and the bank's session goes on
        assertFalse(ServerState.customer().has("returnPackage"));
        assertTrue(ServerState.signedIn());
        StartApp.picture("invest-leave-snapshot");

        StartApp.tap("Everyday Checking");
        StartApp.waitFor("PENDING: Corner Cafe card purchase");
        StartApp.picture("invest-leave-account");
    }
}
