package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * ETF screener: the research tab's ETF screener counts every fund the bank lists and shows them, each figure
 * beside its label; back on the filters, with Pays a dividend on, the bank applies that criterion and counts only the
 * funds with a yield, and their list leaves the others out. Sorted by expense ratio, high to low, the bank lists them in
 * that order; Clear all turns the criterion off and the bank counts every fund again; a search shows its note until
 * text is given, "bond" lists the bank's funds that name it, and "gold", which none names, says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestEtfScreenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void paysDividendCriterion() throws Exception {
        int all = ServerState.etfs().size();
        int paying = 0;
        for (JsonElement e : ServerState.etfs()) {
            paying += Double.parseDouble(e.getAsJsonObject().get("AYFDividendYield").getAsString()) > 0 ? 1 : 0;
        }
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Research");
        StartApp.tap("ETF screener");
        // every fund's row: its figures each beside its label
        StartApp.tap("See " + all + " ETFs");
        View fund = StartApp.waitFor("Growth Innovators ETF");
        TextView ratio = ((View) fund.getParent()).findViewById(R.id.etf_result_card_expense_ratio_value);
        assertEquals("Expense ratio 0.45%", ((TextView) ((ViewGroup) ratio.getParent()).getChildAt(0)).getText() + " " + ratio.getText());
        StartApp.picture("invest-etf-all");
        StartApp.back();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.etf_paysdividend_switch));
        StartApp.tap("See " + paying + " ETFs");
        StartApp.waitFor("Vanguard Total Stock Market ETF");
        StartApp.waitFor("Vanguard Total Bond Market ETF");
        StartApp.picture("invest-etf-dividend");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Growth Innovators ETF"));
        assertEquals(3, paying);

        // sorted by expense ratio, high to low: the bank's paying funds in that order (VXUS first, then VTI and BND
        // as the bank lists them)
        List<JsonElement> byRatio = new ArrayList<>();
        for (JsonElement e : ServerState.etfs()) {
            if (Double.parseDouble(e.getAsJsonObject().get("AYFDividendYield").getAsString()) > 0) byRatio.add(e);
        }
        byRatio.sort(Comparator.comparing((JsonElement e) -> Double.parseDouble(e.getAsJsonObject().get("AYFTotalExp").getAsString())).reversed());
        List<String> expected = new ArrayList<>();
        for (JsonElement e : byRatio) expected.add(e.getAsJsonObject().get("Symbol").getAsString());
        assertNotEquals(expected, tickers());
        StartApp.tap("Sort");
        StartApp.tap("Expense Ratio: High to Low");
        StartApp.picture("invest-etf-sort");
        StartApp.tap("Apply");
        StartApp.waitFor("Expense Ratio: High to Low");
        assertEquals(expected, tickers());
        StartApp.picture("invest-etf-sorted");

        // Clear all turns Pays a dividend off: the bank counts every fund again
        StartApp.back();
        StartApp.picture("invest-etf-filters");
        StartApp.tap("Clear all");
        StartApp.waitFor("See " + all + " ETFs");
        assertFalse(((Checkable) StartApp.screen(StartApp.top()).findViewById(R.id.etf_paysdividend_switch)).isChecked());
        StartApp.picture("invest-etf-cleared");

        // a search: its note until text is given; "bond" lists the bank's funds that name it
        StartApp.tap("Search");
        StartApp.waitFor("Search ETFs by name or symbol.");
        StartApp.picture("invest-etf-search");
        List<String> bond = new ArrayList<>();
        for (JsonElement e : ServerState.etfs()) {
            if (e.toString().toLowerCase(Locale.US).contains("bond")) bond.add(e.getAsJsonObject().get("Symbol").getAsString());
        }
        StartApp.tap("Search");
        EditText field = StartApp.top().findViewById(androidx.appcompat.R.id.search_src_text);
        StartApp.type(androidx.appcompat.R.id.search_src_text, "bond");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.waitFor("Results for \"bond\"");
        StartApp.waitFor(bond.size() + " ETFs");
        assertEquals(bond, tickers());
        StartApp.picture("invest-etf-search-bond");
        StartApp.type(androidx.appcompat.R.id.search_src_text, "gold");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.waitFor("No ETFs match your search.");
        StartApp.picture("invest-etf-search-none");
    }

    /** The tickers of the result rows, top to bottom. */
    private static List<String> tickers() {
        RecyclerView list = StartApp.top().findViewById(R.id.etf_results_recyclerview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.etf_result_card_ticker)).getText().toString());
        }
        return out;
    }
}
