package host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/**
 * Indices: the research tab's Indices page lists the market's indices the bank quotes, each at its last
 * value as the local server quotes it, and a tap on one opens its quote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestIndicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void indicesAreListed() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Research");
        StartApp.tap("Indices");
        JsonObject dow = ServerState.investQuote("DJI");
        StartApp.waitFor(dow.get("name").getAsString());
        StartApp.waitFor(String.format(Locale.US, "%,.2f", dow.get("last").getAsDouble()));
        StartApp.waitFor("Nasdaq Composite Index");
        StartApp.picture("invest-indices");
        Activity quote = StartApp.tap("Dow Jones Industrial Average");
        assertEquals(QuoteDetailsActivity.class, quote.getClass());
        StartApp.waitFor("DJI");
    }
}
