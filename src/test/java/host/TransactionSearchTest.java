package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.SearchView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.time.LocalDate;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Search: an account's recent transactions searched for a text that one matches and for one that none
 * matches (the no-results message), then an older month picked in the prior months' date filter.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransactionSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void searchAndDateFilter() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        StartApp.tap("Search transactions");

        search("market");
        StartApp.waitFor("Green Market groceries");
        // the day it posted, as the account's list writes it
        assertNotNull(StartApp.see(LocalDate.parse(ServerState.transaction("1001", "T3").get("postingDate").getAsString())
                .format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.US))));
        StartApp.picture("search-market");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "City Power and Light"));
        search("zebra");
        TextView none = StartApp.top().findViewById(R.id.account_details_recent_search_no_results);
        assertTrue(none.isShown());
        assertEquals("No transactions match your search", none.getText().toString());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Green Market groceries"));

        // The prior months: the dental bill of the bank's older records, in the month it posted.
        StartApp.tap("Prior months");
        LocalDate posted = LocalDate.parse(ServerState.transaction("1001", "T13").get("postingDate").getAsString());
        StartApp.tap("Change date");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(posted.getYear(), posted.getMonthValue() - 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.waitFor("Dental Care Associates");
        assertNotNull(StartApp.find(StartApp.screen(StartApp.top()), "-$180.00"));
        StartApp.picture("search-prior-month");
        assertEquals("-180.00", ServerState.transaction("1001", "T13").get("amount").getAsString());
    }

    /** Types the text into the search box of the tab on screen. */
    private static void search(String text) throws Exception {
        ((SearchView) StartApp.top().findViewById(R.id.search_transaction)).setQuery(text, false);
        StartApp.idle(500);
    }
}
