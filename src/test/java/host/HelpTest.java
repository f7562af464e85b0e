package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.webkit.WebView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.atm.AtmActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 18: from the log-in screen, About shows the app's version and the ATM locator finds the ATMs near a ZIP code
 * and gives the app's message for a place with none; signed in, the help screen lists its sections, a section's question shows its answer, the bank's
 * number is offered to call, the status tracker lists the customer's wires in process and sent (a wire's details
 * open from it), and What's new shows the customer's card, which the bank then holds as seen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void atmsAndHelp() throws Exception {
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
        StartApp.picture("atm-springfield");
        assertNull("an ATM 60 miles away is not near", StartApp.find(StartApp.screen(StartApp.top()), "Riverfront ATM"));
        search("Denver, CO");
        StartApp.waitFor("We couldn't find ATMs near that address. Try another address or ZIP code.");
        StartApp.picture("atm-none");
        StartApp.back();
        StartApp.back();

        Activity home = StartApp.logIn(StartApp.top());
        shadowOf(home).clickMenuItem(R.id.action_help);
        StartApp.follow();
        List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(List.of("Mobile banking", "Security", "Bill pay", "Transfers", "Finding ATMs")));
        StartApp.picture("help");
        // A section's questions, and a question's answer.
        StartApp.tap("Security");
        StartApp.tap("How do you keep my information safe?");
        StartApp.waitFor("How do you keep my information safe?");
        WebView answer = StartApp.screen(StartApp.top()).findViewById(R.id.helpandfaq_description_webview);
        String html = shadowOf(answer).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("We encrypt every session") && html.contains("Lock your phone with a passcode."));
        StartApp.picture("help-answer");
        StartApp.back();
        StartApp.back();
        // Call us: the bank's number, to call.
        StartApp.tap("Call us");
        StartApp.waitFor("1 (555) 010-0199");
        StartApp.picture("help-call");
        StartApp.back();
        StartApp.back();
        // The status tracker, from the snapshot's chip: the wire in process and the one sent this week.
        StartApp.tap("Status tracker");
        StartApp.waitFor("To Taylor Brooks");
        StartApp.waitFor("To Morgan Lake");
        StartApp.picture("status-tracker");
        // An activity's details, from its status.
        StartApp.tap("Details");
        StartApp.waitFor("Taylor Brooks");
        StartApp.picture("status-tracker-detail");
        StartApp.back();
        // What's new, from the snapshot's chip: the bank's what's-new cards for this customer.
        StartApp.back();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.whats_new_chip));
        StartApp.follow();
        StartApp.waitFor("Your debit card, your controls");
        StartApp.picture("whats-new");
        assertTrue("the card shown is marked seen at the bank", localserver.ServerState.coachmark("CM2").get("completed").getAsBoolean());
    }

    /** Types the place in the locator's search field and submits it, as the keyboard's search key does. */
    private static void search(String place) throws Exception {
        Activity atm = StartApp.top();
        // The platform's search hands the query to the searchable activity (single top) as a search intent.
        StartApp.open(new Intent(Intent.ACTION_SEARCH).setClass(atm, AtmActivity.class).putExtra(SearchManager.QUERY, place));
        StartApp.follow();
    }
}
