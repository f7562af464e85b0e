package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.atm.AtmActivity;
import com.dralevan.MobileBanking.atm.AtmDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the log-in screen, About shows the app's version and its About us and Terms of use pages, whose footer
 * links open the bank's site and privacy policy, and the ATM
 * locator finds the ATMs near a ZIP code, each read as an ATM or an ATM with cash back, shows them on a map of the type chosen, and gives the app's message
 * for a place with none.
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
        page("About us", "about_ally.html");
        page("Terms of use", "terms_of_use.html");
        StartApp.back();

        // The user allowed the app the device's location before; the device is in Springfield, IL 62701.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.7990);
        here.setLongitude(-89.6440);
        shadowOf(login.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        StartApp.tap("Find ATMs");
        assertEquals(AtmActivity.class, StartApp.top().getClass());
        // Play services (the device's) is there: no alarm about it.
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Mobile Banking is having trouble with Google Play services. Please try again."));
        StartApp.picture("atm-locator");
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
        StartApp.tap("Ok");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Main St ATM"));
        // Near me: the ATMs near the device's location, each with its distance from it.
        StartApp.tap("Near me");
        StartApp.waitFor("Main St ATM");
        StartApp.waitFor("Grocery ATM");
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Riverfront ATM"));
        StartApp.picture("atm-near-me");
        // An ATM's details: its name, address and actions.
        StartApp.tap("Main St ATM");
        assertEquals(AtmDetailsActivity.class, StartApp.top().getClass());
        for (String shown : new String[] {"Main St ATM", "120 Main St\nSpringfield, IL 62701", "Directions", "Map"}) {
            assertTrue(shown, StartApp.inWindow(StartApp.waitFor(shown)));
        }
        StartApp.picture("atm-details");
        // Its Map shows the locator's map; the List/Map choice back to List, the list.
        StartApp.tap("Map");
        assertEquals(AtmActivity.class, StartApp.top().getClass());
        assertEquals(View.VISIBLE, StartApp.top().findViewById(R.id.map_activity_map_wrapper).getVisibility());
        StartApp.picture("atm-map");
        // The map, centred on Main St ATM, draws its marker there; Satellite and Hybrid change the map's type.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) StartApp.top()).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        StartApp.follow();
        assertEquals(new LatLng(39.8017, -89.6436), map[0].getCameraPosition().target);
        View mapView = StartApp.top().findViewById(R.id.map);
        Bitmap drawn = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(drawn));
        assertTrue("a marker at the centre", drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2 - 10) != drawn.getPixel(5, 5));
        StartApp.tap("Satellite");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        StartApp.picture("atm-map-satellite");
        StartApp.tap("Hybrid");
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map[0].getMapType());
        ((Spinner) StartApp.top().findViewById(R.id.atm_spinner)).setSelection(0);
        StartApp.follow();
        assertTrue(StartApp.inWindow(StartApp.waitFor("Grocery ATM")));
        // The toolbar names the choice once.
        assertEquals(1, java.util.Collections.frequency(StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>()), "List"));

        // The filter: its switches with their words, all on; All ATMs only lists the ATMs near the device.
        filter();
        StartApp.picture("atm-filter");
        StartApp.tap("Allpoint ATMs, no fee");
        StartApp.tap("Cash back at stores");
        StartApp.tap("Done");
        StartApp.waitFor("Main St ATM");
        StartApp.waitFor("Grocery ATM");
        // Reopened, it shows the switches as chosen; Cash back only lists the ATM with cash back.
        filter();
        assertEquals(java.util.List.of(false, true, false), switches());
        StartApp.picture("atm-filter-reopened");
        StartApp.tap("All ATMs");
        StartApp.tap("Cash back at stores");
        StartApp.tap("Done");
        StartApp.waitFor("Grocery ATM");
        assertNull("an ATM without cash back is not listed", StartApp.find(StartApp.screen(StartApp.top()), "Main St ATM"));
        StartApp.picture("atm-cash-back");
        StartApp.back();
    }

    /** Opens the locator's filter, from its menu. */
    private static void filter() throws Exception {
        shadowOf(StartApp.top()).getOptionsMenu().performIdentifierAction(R.id.action_filter, 0);
        StartApp.follow();
    }

    /** Whether the filter's Allpoint, All ATMs and Cash back switches are on. */
    private static java.util.List<Boolean> switches() {
        Activity atm = StartApp.top();
        return java.util.List.of(((Switch) atm.findViewById(R.id.atm_filter_switch_allpoint)).isChecked(),
                ((Switch) atm.findViewById(R.id.atm_filter_switch_allatms)).isChecked(),
                ((Switch) atm.findViewById(R.id.atm_filter_switch_cashback)).isChecked());
    }

    /** An About page: its web view loads the page that the app ships, which shows, with room on the screen, once loaded. */
    private static void page(String button, String asset) throws Exception {
        StartApp.tap(button);
        WebView page = StartApp.top().findViewById(R.id.about_ally_fragment_detail_view);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        String html = new String(StartApp.top().getAssets().open(asset).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h3>" + button + "</h3>"));
        // Robolectric's web view loads nothing, so the page is reported loaded here, as the device's web view does.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        StartApp.follow();
        assertTrue("the page has room", page.getMeasuredHeight() > page.getRootView().getHeight() / 2);
        // Its footer names the site that its link opens: the link's last letter, tapped, opens it, as does the privacy policy's.
        assertEquals("https://www.bank.example?fullsite=true", tapLastLetter((TextView) StartApp.show("bank.example")));
        assertEquals("http://www.bank.example/privacy", tapLastLetter((TextView) StartApp.show("Privacy policy")));
        StartApp.picture("about-" + asset.replace(".html", ""));
        StartApp.back();
    }

    /** A finger's tap on the right of the text's last letter; returns the address that it hands to another app, or null. */
    private static String tapLastLetter(TextView text) throws Exception {
        int outside = StartApp.OUTSIDE.size();
        int end = text.getText().length(), line = text.getLayout().getLineForOffset(end - 1);
        float x = text.getTotalPaddingLeft() + (text.getLayout().getPrimaryHorizontal(end - 1) + 4 * text.getLayout().getPrimaryHorizontal(end)) / 5;
        float y = text.getTotalPaddingTop() + text.getLayout().getLineBaseline(line) - 2;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        StartApp.follow();
        return StartApp.OUTSIDE.size() > outside ? StartApp.OUTSIDE.get(outside).getDataString() : null;
    }

    /** Types the place in the locator's search field and submits it, as the keyboard's search key does. */
    private static void search(String place) throws Exception {
        Activity atm = StartApp.top();
        // The platform's search hands the query to the searchable activity (single top) as a search intent.
        StartApp.open(new Intent(Intent.ACTION_SEARCH).setClass(atm, AtmActivity.class).putExtra(SearchManager.QUERY, place));
        StartApp.follow();
    }
}
