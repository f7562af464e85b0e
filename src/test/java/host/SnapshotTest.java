package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Signed in, the snapshot tab shows the bank accounts' and the investment accounts' totals from the bank. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SnapshotTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void snapshotShowsTotals() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartApp.texts(home.getWindow().getDecorView(), new ArrayList<>());
        int invest = texts.indexOf("Investment accounts");
        assertTrue(texts.toString(), invest >= 0);
        assertTrue(texts.get(invest + 1), texts.get(invest + 1).startsWith("Total account balance $"));
        // The bank rows follow the invest rows, further down the list.
        StartApp.scrollTo("Total account balance $34,182.88");
        texts = StartApp.texts(home.getWindow().getDecorView(), new ArrayList<>());
        int bank = texts.indexOf("Bank accounts");
        // the sum of the seeded bank accounts' balances
        assertEquals("Total account balance $34,182.88", texts.get(bank + 1));
        assertFalse("no balance is shown as outdated", texts.contains("Account balance outdated error"));
    }
}
