package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.helpandfaq.HelpAndFaqActivity;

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
 * From the log-in screen, Call us gives the bank's number and wait time in minutes; signed in, the help screen lists its
 * sections, a section's question shows its answer, Browse all shows the sections alone and Back goes back from it one
 * screen at a time, an answer's call link and Call us offer the bank's number to call, and it is dialled.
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
    public void help() throws Exception {
        // Call us, from the log-in screen: the wait time that the bank gives, in minutes.
        StartApp.launch();
        StartApp.tap("Call us");
        StartApp.waitFor("Wait time: " + ServerState.content().get("callWaitMinutes").getAsInt() + " min");
        // The bank's one number, as Help's Call us gives it below.
        StartApp.waitFor("555-010-0199");
        StartApp.picture("help-call-us");
        Activity home = StartApp.logIn(StartApp.back());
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
        // An answer's call link, tapped (the web view hands its address to the app), offers the bank's number to call.
        StartApp.tap("What should I do if my phone is lost?");
        answer = StartApp.screen(StartApp.top()).findViewById(R.id.helpandfaq_description_webview);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\">Call us</a>")
                .matcher(shadowOf(answer).getLastLoadDataWithBaseURL().data);
        assertTrue("the answer links Call us", link.find());
        int outside = StartApp.OUTSIDE.size();
        shadowOf(answer).getWebViewClient().shouldOverrideUrlLoading(answer, link.group(1));
        StartApp.waitFor("1 (555) 010-0199");
        StartApp.picture("help-answer-call");
        assertEquals("no browser opens", outside, StartApp.OUTSIDE.size());
        StartApp.tap("Cancel");
        StartApp.back();
        // Browse all: the sections, drawn over the section's questions so that only they show.
        StartApp.tap("Browse all help and FAQs");
        ViewGroup canvas = StartApp.top().findViewById(R.id.helpandfaq_frame_layout_canvas);
        assertTrue("the sections hide the questions", canvas.getChildAt(canvas.getChildCount() - 1).isOpaque()
                && StartApp.find(canvas.getChildAt(canvas.getChildCount() - 1), "Finding ATMs") != null);
        StartApp.picture("help-browse-all");
        // Back goes back one screen at a time: the section's questions, then the sections alone.
        StartApp.back();
        StartApp.waitFor("What should I do if my phone is lost?");
        assertNull("the sections are gone", StartApp.find(StartApp.screen(StartApp.top()), "Finding ATMs"));
        StartApp.picture("help-browse-all-back");
        StartApp.back();
        StartApp.waitFor("Finding ATMs");
        assertNull("the questions are gone", StartApp.find(StartApp.screen(StartApp.top()), "Browse all help and FAQs"));
        // Call us: the bank's number, to call; on a phone, OK dials it.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        StartApp.tap("Call us");
        StartApp.waitFor("1 (555) 010-0199");
        StartApp.picture("help-call");
        StartApp.tap("OK");
        assertEquals("OK dials the number shown", "tel:5550100199", StartApp.OUTSIDE.get(StartApp.OUTSIDE.size() - 1).getDataString());
        assertFalse("Back leaves help", StartApp.back() instanceof HelpAndFaqActivity);
    }
}
