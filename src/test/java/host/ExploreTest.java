package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The explore tab opens the products page with the customer's identifiers; a link of the page goes
 * through the app's own handler: an outside link asks before leaving, the mortgage link starts a pre-approval
 * at the bank and opens the page the bank answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExploreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void exploreAndMortgageLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device has a web browser.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals(DashboardActivity.class, StartApp.logIn(StartApp.launch()).getClass());
        StartApp.tap(StartApp.top().findViewById(R.id.nav_explore));
        StartApp.follow();
        WebView page = StartApp.top().findViewById(R.id.web_view);
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("explore-products-rates.example", loaded.getHost());
        assertEquals("android", loaded.getQueryParameter("device"));
        assertEquals(ServerState.customer().get("cif").getAsString(), loaded.getQueryParameter("cif"));
        assertEquals(ServerState.customer().get("guid").getAsString(), loaded.getQueryParameter("guid"));

        // An outside link asks before leaving the app.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://rates.other.example/cd"));
        assertNotNull(ShadowDialog.getLatestDialog());
        StartApp.back();

        // The page's mortgage link: a pre-approval started at the bank, whose page opens in the browser.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "examplebank://mortgageLead"));
        Intent opened = null;
        for (long end = System.currentTimeMillis() + 10_000; opened == null && System.currentTimeMillis() < end; ) {
            StartApp.idle(200);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the pre-approval page opens", opened);
        JsonArray applications = ServerState.customer().getAsJsonArray("mortgageApplications");
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("Purchase", application.get("loanPurpose").getAsString());
        assertTrue(opened.getDataString(), opened.getDataString().contains(application.get("applicationId").getAsString()));
    }
}
