package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;

import java.util.ArrayList;
import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Invest: signed in, a tap on the self-directed account on the snapshot signs in to invest and opens its
 * home; the holdings tab lists the account's holdings at the bank, each with its gain against its cost; the overview
 * shows the account's balances at the bank and its top holdings, their loader gone; the quote search turns down a
 * symbol it cannot find, then finds a symbol's quote and opens the quote screen for it, which shows the price, the
 * Buy and Sell buttons at the ask and
 * bid, its analysis (each title with its value, one row below another) and its dividend, and its option chain the
 * heads of its columns (the bank serves no options); an ETF's quote screen lists
 * the fund's top holdings, each in one row under the changes' titles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestQuoteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    private static void search(String symbol) throws Exception {
        StartApp.type(R.id.quote_search_input, symbol);
        EditText input = StartApp.top().findViewById(R.id.quote_search_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The row's figures after its first (its title). */
    private static String texts(ViewGroup row) {
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < row.getChildCount(); i++) {
            out.append(i > 1 ? " " : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return out.toString();
    }

    @Test
    public void holdingsAndQuoteSearch() throws Exception {
        StartApp.logIn(StartApp.launch());
        // the snapshot lists the self-directed and the managed account
        StartApp.waitFor("Managed Portfolio");
        StartApp.tap("Self-Directed Trading");
        assertEquals(SDHomeActivity.class, StartApp.top().getClass());
        // the invest sign-in took the assertion that the bank's single sign-on handed out
        assertNotNull(ServerState.investAssertion());

        StartApp.tap("Holdings");
        StartApp.waitFor("Apple Inc");
        assertEquals("15", ServerState.investAccount("3KX40112").getAsJsonArray("holdings").get(1).getAsJsonObject()
                .get("quantity").getAsString());
        StartApp.waitFor("15 shares");
        // each row's total gain against its cost (AAPL: 15 at 189.40 on 2,310.00), its percent clear of the day change
        View row = (View) StartApp.waitFor("+$531.00").getParent();
        assertEquals("22.99%", ((TextView) row.findViewById(R.id.sdholding_totalGL_percent)).getText().toString());
        assertTrue(row.findViewById(R.id.sdholding_daychange).getRight() <= row.findViewById(R.id.sdholding_totalGL_percent).getLeft());
        StartApp.picture("invest-holdings");

        // the overview shows the account's summary: its total gain over the holdings' cost basis, and its balances as
        // the bank holds them (cash 4,820.55, with the holdings 17,993.55)
        StartApp.tap("Overview");
        StartApp.waitFor("+$2,743.00 (+26.30%)");
        assertEquals("4820.55", ServerState.investAccount("3KX40112").get("availableBalancePvtEncrypt").getAsString());
        StartApp.waitFor("$17,993.55");
        assertEquals("$4,820.55", ((TextView) StartApp.top().findViewById(R.id.overview_header_account_value)).getText().toString());
        // its top holdings, their loader gone once they are shown
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        assertEquals(View.GONE, StartApp.top().findViewById(R.id.holdings_loader).getVisibility());
        StartApp.picture("invest-overview");
        StartApp.tap("Search");
        search("ZZQX");
        StartApp.waitFor("No quote found for ZZQX");
        search("msft");
        StartApp.tap("MSFT  Microsoft Corp");
        StartApp.waitFor("Microsoft Corp");
        assertEquals(QuoteDetailsActivity.class, StartApp.top().getClass());
        // the quote screen shows the price and the trade buttons at the ask and bid
        StartApp.waitFor("$412.80");
        StartApp.waitFor("Buy $412.85");
        StartApp.waitFor("Sell $412.75");
        // the analysis: each title on a row of its own with its value beside it, the rows one below another
        View consensus = StartApp.scrollTo("Analyst consensus");
        View opinion = ((ViewGroup) consensus.getParent()).getChildAt(1);
        assertEquals("Moderate Buy", ((TextView) opinion).getText().toString());
        assertTrue(consensus.getRight() <= opinion.getLeft());
        View target = StartApp.scrollTo("Price target");
        assertEquals("$430.82", ((TextView) ((ViewGroup) target.getParent()).getChildAt(1)).getText().toString());
        assertTrue(top(target) >= top(consensus) + consensus.getHeight());
        assertTrue(top(StartApp.scrollTo("Smart score")) >= top(target) + target.getHeight());
        StartApp.picture("invest-quote-analysis");
        // a dividend payer (yield 0.72%)
        List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertEquals("Yes", texts.get(texts.indexOf("Dividend available") + 1));
        StartApp.picture("invest-quote");
        // its option chain, in the quote's place: its columns' heads, and the bank serves no options for it
        StartApp.tap(StartApp.top().findViewById(R.id.option_chain));
        StartApp.waitFor("Options aren't available for this symbol.");
        assertEquals(List.of("Calls", "Strike", "Puts"), StartApp.texts(StartApp.top().findViewById(R.id.rellayout_options_frag_container),
                new ArrayList<>()).subList(0, 3));
        StartApp.picture("invest-option-chain");
        StartApp.back();
        // an ETF's quote lists the fund's top holdings with their one-month, three-month and one-year changes
        StartApp.back();
        StartApp.tap("Search");
        search("vti");
        StartApp.tap("VTI  Vanguard Total Stock Market ETF");
        StartApp.waitFor("Apple Inc");
        StartApp.waitFor("-0.95%");
        // in one row with the changes' titles above them
        View apple = StartApp.find(StartApp.screen(StartApp.top()), "Apple Inc");
        assertEquals("-0.95% 3.10% 17.60%", texts((ViewGroup) apple.getParent()));
        StartApp.waitFor("1 mo");
        StartApp.scroll(StartApp.screen(StartApp.top()), 1);
        StartApp.picture("invest-etf-quote");
        // and its analysis, loaded as a stock's is (VTI is 1.47% below its price target)
        StartApp.waitFor("Hold");
        assertEquals("Hold", ((TextView) ((ViewGroup) StartApp.scrollTo("Analyst consensus").getParent()).getChildAt(1)).getText().toString());
        StartApp.picture("invest-etf-analysis");
    }
}
