/*
 * Signs in against the local server and checks that a quote looked up is remembered: the research
 * page starts empty, MSFT is then found through the overview's search and its quote opened, Back
 * returns to the self-directed home, and the research page must then list Microsoft at the
 * server's last price, a tap on it reopening the quote screen.
 */
package host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Recent quotes: the research tab's Quotes page has none before any quote is looked up; after MSFT's quote
 * is opened from the overview's search, the page lists MSFT at the bank's last price, and a tap opens its quote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestRecentQuotesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once for the class, before the test signs in.
        StartApp.startServer();
    }

    @Test
    public void quoteLookedUpIsListed() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Research");
        // The empty state is checked first, so the later listing can only come from this test's
        // lookup.
        StartApp.waitFor("No recent quotes");

        StartApp.tap("Overview");
        StartApp.tap("Search");
        StartApp.type(R.id.quote_search_input, "msft");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("MSFT  Microsoft Corp");
        StartApp.waitFor("Microsoft Corp");
        // Back is pressed at most three times and stops once the home is on top, however many
        // screens the quote flow stacked.
        for (int i = 0; i < 3 && !(StartApp.top() instanceof SDHomeActivity); i++) {
            StartApp.back();
        }

        StartApp.tap("Research");
        StartApp.waitFor("Recent quotes");
        StartApp.waitFor("Microsoft Corp");
        // The price is read from the server's quote rather than written out, so the check follows
        // the server's data.
        StartApp.waitFor(ServerState.investQuote("MSFT").get("last").getAsString());
        StartApp.picture("invest-recent-quotes");
        Activity quote = StartApp.tap("MSFT");
        assertEquals(QuoteDetailsActivity.class, quote.getClass());
        StartApp.waitFor("Buy $412.85");
    }
}
