package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;

import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Watchlists: from the invest overview's Watchlists task, a new watchlist gets two symbols through the quote
 * search and is saved at the bank, first with the name it proposes cleared (the app asks for one), then named as the
 * bank's other list (the bank refuses the name and the app tells why) and then anew; then its editor, refused the same
 * name, removes one of the symbols. A quote's menu then adds its symbol to that list, picked by its name, and to a list
 * created there, each time closing its progress; the list created there, picked again, says it holds the symbol. Its
 * editor then deletes it at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestWatchlistTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    private static void addSymbol(String symbol, String row) throws Exception {
        StartApp.tap("Add symbol");
        StartApp.type(R.id.quote_search_input, symbol);
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap(row);
        StartApp.waitFor(symbol);
    }

    /** No progress bar is left drawn on the screen once the lists have loaded. */
    private static void noProgress(View view) {
        assertFalse(view.getId() == R.id.rellayout_progressbar && view.isShown());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            noProgress(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void createAddRemove() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Watchlists");
        StartApp.waitFor("Tech");
        // the new-list button reads New
        StartApp.waitFor("New");
        // each list's expand button reads Show
        StartApp.waitFor("Show");

        StartApp.tap("New watchlist");
        // the Add symbol button reads Add
        StartApp.waitFor("Add");
        addSymbol("VTI", "VTI  Vanguard Total Stock Market ETF");
        addSymbol("BND", "BND  Vanguard Total Bond Market ETF");
        // the name proposed cleared: the app asks for one, and the bank holds no new list
        String proposed = ((EditText) StartApp.top().findViewById(R.id.text_watchlistname)).getText().toString();
        StartApp.type(R.id.text_watchlistname, "");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        StartApp.waitFor("Enter a name for your watchlist.");
        StartApp.picture("invest-watchlist-unnamed");
        assertNull(ServerState.watchlistSymbols(proposed));
        StartApp.tap("Ok");
        StartApp.type(R.id.text_watchlistname, "Tech");
        // a name another watchlist has: the bank refuses it and the app says why
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        StartApp.waitFor("There is a watchlist named Tech");
        StartApp.picture("invest-watchlist-taken");
        assertEquals(List.of("AAPL", "MSFT"), ServerState.watchlistSymbols("Tech"));
        StartApp.tap("Ok");
        StartApp.type(R.id.text_watchlistname, "Income");
        StartApp.picture("invest-watchlist-new");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        StartApp.follow();
        assertEquals(List.of("VTI", "BND"), ServerState.watchlistSymbols("Income"));
        StartApp.waitFor("Income");
        StartApp.picture("invest-watchlists");
        noProgress(StartApp.screen(StartApp.top()));

        // the new list's editor: renamed to a taken name, refused; then VTI removed, saved
        View income = StartApp.waitFor("Income");
        StartApp.tap(((ViewGroup) income.getParent()).findViewById(R.id.btn_editwatchlist));
        StartApp.follow();
        StartApp.type(R.id.text_watchlistname, "Tech");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        StartApp.waitFor("There is a watchlist named Tech");
        StartApp.picture("invest-watchlist-rename-taken");
        assertEquals(List.of("VTI", "BND"), ServerState.watchlistSymbols("Income"));
        StartApp.tap("Ok");
        StartApp.type(R.id.text_watchlistname, "Income");
        View vti = StartApp.waitFor("VTI");
        // the editor hides Add symbol with its word
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Add"));
        // each symbol's remove button reads Remove
        StartApp.waitFor("Remove");
        StartApp.picture("invest-watchlist-edit");
        StartApp.tap(((ViewGroup) vti.getParent()).findViewById(R.id.btn_remove));
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_done);
        StartApp.follow();
        assertEquals(List.of("BND"), ServerState.watchlistSymbols("Income"));

        // a quote's menu: Add to watchlist, Income (not the first list) picked by its name, Done; "Adding…" closes
        StartApp.back();
        StartApp.tap("Search");
        StartApp.type(R.id.quote_search_input, "AAPL");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("AAPL  Apple Inc");
        StartApp.waitFor("Apple Inc");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_add_watchlist);
        StartApp.tap("Income");
        StartApp.picture("invest-quote-watchlist-pick");
        StartApp.tap(StartApp.waitFor("Done"));
        StartApp.see("Apple Inc added to Income.");
        StartApp.picture("invest-quote-watchlist-added");
        assertEquals(List.of("BND", "AAPL"), ServerState.watchlistSymbols("Income"));
        assertEquals(List.of("AAPL", "MSFT"), ServerState.watchlistSymbols("Tech"));
        // and Create new, named Growth
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_add_watchlist);
        StartApp.tap("Create new");
        StartApp.type(R.id.text_watchlistname, "Growth");
        StartApp.picture("invest-quote-watchlist-create");
        StartApp.tap(StartApp.waitFor("Save changes"));
        StartApp.see("Apple Inc added to Growth.");
        assertEquals(List.of("AAPL"), ServerState.watchlistSymbols("Growth"));
        // Growth picked again before the Watchlists screen reloads: it holds AAPL already, which the app says
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_add_watchlist);
        StartApp.tap("Growth");
        StartApp.tap(StartApp.waitFor("Done"));
        StartApp.see("Apple Inc is already in Growth.");
        StartApp.picture("invest-quote-watchlist-again");
        assertEquals(List.of("AAPL"), ServerState.watchlistSymbols("Growth"));
        // the watchlists show AAPL in Income and in Growth
        StartApp.back();
        StartApp.tap("Watchlists");
        StartApp.tap("Income");
        StartApp.tap("Growth");
        List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>());
        assertEquals(List.of("Income", "BND", "$72.40", "AAPL", "$189.40", "Edit", "Growth", "AAPL"),
                texts.subList(texts.indexOf("Income"), texts.indexOf("Growth") + 2));
        // the expanded lists' buttons read Hide
        assertEquals("Hide", ((ViewGroup) StartApp.waitFor("Growth").getParent()).findViewById(R.id.img_arrow_watchlist).getContentDescription().toString());
        StartApp.picture("invest-quote-watchlists");
        noProgress(StartApp.screen(StartApp.top()));

        // Growth's editor deletes it: the bank holds no Growth, and the Watchlists screen lists none
        View growth = StartApp.waitFor("Growth");
        StartApp.tap(((ViewGroup) growth.getParent()).findViewById(R.id.btn_editwatchlist));
        StartApp.follow();
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_delete);
        StartApp.follow();
        assertNull(ServerState.watchlistSymbols("Growth"));
        StartApp.waitFor("Income");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Growth"));
        StartApp.picture("invest-watchlist-deleted");
    }
}
