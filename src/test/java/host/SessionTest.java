package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Signed in, an account row opens its summary and Back returns to the snapshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SessionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void accountRowAndBack() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        StartApp.tap("Everyday Checking");
        StartApp.idle(3000);
        StartApp.picture("h1-summary");
        StartApp.back();
        StartApp.idle(2000);
        StartApp.picture("h1-back");
        assertNotNull(StartApp.waitFor("Bank accounts"));
    }
}
