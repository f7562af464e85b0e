package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Signed in, the dashboard's tabs show their words; the Tasks tab lists the tasks, and a task opens its screen. Zelle's
 * notice of a pending request leads to the requests, where the request is paid, and on to the Snapshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TasksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void tabsSwitch() throws Exception {
        Activity home = StartApp.logIn(StartApp.launch());
        assertEquals(DashboardActivity.class, home.getClass());
        StartApp.picture("h1-dashboard");
        BottomNavigationView tabs = home.findViewById(R.id.bottom_nav);
        for (String tab : new String[] {"Snapshot", "Tasks", "Insights", "Profile", "Explore"}) {
            assertNotNull(tab, StartApp.find(tabs, tab));
        }
        // the overflow menu's rows carry their words
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Log out", menu.findItem(R.id.action_logout).getTitle().toString());
        assertEquals("Help", menu.findItem(R.id.action_help).getTitle().toString());
        StartApp.tap("Tasks");
        assertEquals(R.id.nav_tasks, tabs.getSelectedItemId());
        StartApp.picture("h1-tasks");
        // the tab lists the tasks of res/raw/tasks; a task tapped opens its screen
        for (String task : new String[] {"Transfer", "Deposit", "Zelle", "Pay Bills"}) {
            assertNotNull(task, StartApp.waitFor(task));
        }
        Activity transfer = StartApp.tap("Transfer");
        StartApp.picture("h1-task-transfer");
        assertEquals(com.dralevan.MobileBanking.transfers.ui.TransferActivity.class, transfer.getClass());

        // back on the dashboard, Zelle: a notice of the request that waits (Sam Rivera's $18.50, yesterday); two more
        // that the bank holds, one paid and one declined, wait no more
        assertEquals(DashboardActivity.class, StartApp.back().getClass());
        com.google.gson.JsonArray asked = localserver.ServerState.zelle().getAsJsonArray("inboundInvoices");
        com.google.gson.JsonObject paid = asked.get(0).getAsJsonObject().deepCopy();
        paid.addProperty("invId", "503");
        paid.addProperty("invPaymentStatus", "PAID");
        com.google.gson.JsonObject declined = asked.get(0).getAsJsonObject().deepCopy();
        declined.addProperty("invId", "504");
        declined.addProperty("invReceiverPaymentStatus", "REJECTED");
        asked.add(paid);
        asked.add(declined);
        StartApp.tap("Zelle");
        assertNotNull(StartApp.waitFor("You have 1 payment request pending."));
        // (the day the bank gives, whatever the device's time zone)
        String yesterday = java.time.LocalDate.parse(asked.get(0).getAsJsonObject().get("invCreateDate").getAsString())
                .format(java.time.format.DateTimeFormatter.ofPattern("MMM dd", java.util.Locale.US));
        assertNotNull(StartApp.waitFor("$18.50 requested by Sam Rivera on " + yesterday));
        StartApp.picture("h1-task-zelle-notice");
        // View requests: the requests; Sam Rivera's, paid, is paid at the bank from checking, and the confirmation's
        // Go to snapshot leads to the dashboard's Snapshot
        java.math.BigDecimal checking = TransferTest.balance("1001");
        String row = "$18.50 requested by Sam Rivera on " + yesterday;
        StartApp.tap("View requests");
        StartApp.waitFor(row);
        StartApp.picture("h1-task-zelle-requests");
        StartApp.tap(row);
        StartApp.tap("Next");
        StartApp.tap(StartApp.top().findViewById(R.id.button_pay_invoice));
        StartApp.follow();
        StartApp.picture("h1-task-zelle-paid");
        assertEquals("PAID", asked.get(0).getAsJsonObject().get("invPaymentStatus").getAsString());
        assertEquals(checking.subtract(new java.math.BigDecimal("18.50")), TransferTest.balance("1001"));
        Activity snapshot = StartApp.tap("Go to snapshot");
        assertEquals(DashboardActivity.class, snapshot.getClass());
        assertEquals(R.id.nav_snapshot, ((BottomNavigationView) snapshot.findViewById(R.id.bottom_nav)).getSelectedItemId());
        StartApp.picture("h1-task-zelle-snapshot");

        // Customize tasks: its title; Deposit and Zelle taken off the top tasks, Zelle added back with its add button
        StartApp.tap("Tasks");
        StartApp.tap("Customize tasks");
        assertEquals("Customize tasks", ((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getTitle().toString());
        View remove = ((View) StartApp.waitFor("Deposit").getParent()).findViewById(R.id.btn_remove);
        // each button shows its word on it
        assertTrue(StartApp.inWindow(StartApp.find((View) remove.getParent(), "Remove")));
        StartApp.tap(remove);
        StartApp.tap(((View) StartApp.waitFor("Zelle").getParent()).findViewById(R.id.btn_remove));
        StartApp.follow();
        View add = ((View) StartApp.waitFor("Zelle").getParent()).findViewById(R.id.btn_add);
        assertTrue("Zelle is among the tasks to add", StartApp.inWindow(StartApp.find((View) add.getParent(), "Add")));
        StartApp.picture("h1-tasks-customize");
        StartApp.tap(((View) StartApp.waitFor("Zelle").getParent()).findViewById(R.id.btn_add));
        ((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // The Tasks tab lists the top tasks as chosen, and Deposit under the one more task
        assertEquals(DashboardActivity.class, StartApp.follow().getClass());
        for (String task : new String[] {"Transfer", "Pay Bills", "Zelle", "1 more task"}) {
            assertNotNull(task, StartApp.waitFor(task));
        }
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Deposit"));
        StartApp.picture("h1-tasks-customized");
        StartApp.tap("1 more task");
        assertNotNull(StartApp.waitFor("Deposit"));
        StartApp.picture("h1-tasks-more");

        // back on the dashboard, Log out of the overflow menu: the log-in screen, and the bank has ended the session
        assertEquals(DashboardActivity.class, StartApp.back().getClass());
        ((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_logout, 0);
        assertEquals(com.dralevan.feature_login.LoginActivity.class, StartApp.follow().getClass());
        assertFalse("the bank ended the session", localserver.ServerState.signedIn());
    }
}
