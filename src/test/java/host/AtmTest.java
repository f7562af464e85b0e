package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import com.dralevan.MobileBanking.atm.AtmActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 18: from the log-in screen, About shows the app's version and the ATM locator finds the ATMs near a ZIP code
 * and gives the app's message for a place with none.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtmTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void aboutAndAtms() throws Exception {
        Activity login = StartApp.launch();
        // About, from the log-in screen's toolbar: the app's version.
        StartApp.tap(login.findViewById(com.dralevan.feature_login.R.id.loginAboutUsToolbarAction));
        StartApp.follow();
        StartApp.waitFor("Version 1.0.0");
        StartApp.picture("about");
        StartApp.back();

        StartApp.tap("Find ATMs");
        assertEquals(AtmActivity.class, StartApp.top().getClass());
        search("62701");
        StartApp.waitFor("Main St ATM");
        StartApp.waitFor("Grocery ATM");
        // Each reads as the bank's flags say: an ATM, and an ATM with cash back.
        StartApp.waitFor("ATM/Cash back");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Cash back with purchase"));
        StartApp.picture("atm-springfield");
        assertNull("an ATM 60 miles away is not near", StartApp.find(StartApp.screen(StartApp.top()), "Riverfront ATM"));
        search("Denver, CO");
        StartApp.waitFor("We couldn't find ATMs near that address. Try another address or ZIP code.");
        StartApp.picture("atm-none");
        StartApp.back();
        StartApp.back();
    }

    /** Types the place in the locator's search field and submits it, as the keyboard's search key does. */
    private static void search(String place) throws Exception {
        Activity atm = StartApp.top();
        // The platform's search hands the query to the searchable activity (single top) as a search intent.
        StartApp.open(new Intent(Intent.ACTION_SEARCH).setClass(atm, AtmActivity.class).putExtra(SearchManager.QUERY, place));
        StartApp.follow();
    }
}
