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
        // the invest accounts come first: the bank accounts show once the list is scrolled down
        androidx.recyclerview.widget.RecyclerView list = find(home.getWindow().getDecorView());
        while (texts.indexOf("Bank accounts") < 0 || texts.indexOf("Bank accounts") == texts.size() - 1) {
            assertTrue("the list ends before the bank accounts: " + texts, list.canScrollVertically(1));
            list.scrollBy(0, 200);
            StartApp.idle(200);
            StartApp.texts(home.getWindow().getDecorView(), texts);
        }
        int bank = texts.indexOf("Bank accounts");
        int invest = texts.indexOf("Investment accounts");
        assertTrue(texts.toString(), bank >= 0 && invest >= 0);
        // the sum of the seeded bank accounts' balances
        assertEquals("Total account balance $34,182.88", texts.get(bank + 1));
        assertTrue(texts.get(invest + 1), texts.get(invest + 1).startsWith("Total account balance $"));
        assertFalse("no balance is shown as outdated", texts.contains("Account balance outdated error"));
    }

    /** The first list on the screen that scrolls down. */
    private static androidx.recyclerview.widget.RecyclerView find(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.canScrollVertically(1)) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
