/*
 * Walks a signed-in customer from the checking account's More menu to its statements, picks last
 * year's in the year spinner, and checks that opening it saves a PDF download named after the
 * server's document and sends a PDF intent out of the app. Expected texts come from ServerState
 * documents rather than fixed strings, so the checks follow the server's data. The helpers read
 * the view tree and StartApp.OUTSIDE, the intents the app handed outside, newest last.
 */
package host;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dralevan.MobileBanking.statements.StatementsHomeActivity;

import java.time.LocalDate;
import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

/** Statements: from an account's more tasks, a year's statements and tax forms, and one statement opened. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatementsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void yearStatementsAndTaxForms() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        StartApp.tap("More");
        StartApp.tap(StartApp.scrollTo("Statements and tax forms"));
        StartApp.follow();
        assertEquals(StatementsHomeActivity.class, StartApp.top().getClass());
        // This year's statement, then last year's, picked in the year list.
        StartApp.waitFor(ServerState.document("DOC1").get("uploadDate").getAsString());
        StartApp.picture("statements-this-year");
        String older = ServerState.document("DOC5").get("uploadDate").getAsString();
        Spinner years = spinner(StartApp.top().getWindow().getDecorView());
        StartApp.top().onUserInteraction();
        // The spinner position is the number of years back from now, so position 0 is read as this
        // year: a document uploaded last year gives position 1. Passing false sets it without
        // animation.
        years.setSelection(LocalDate.now().getYear() - LocalDate.parse(older).getYear(), false);
        StartApp.tap(StartApp.waitFor(older));
        StartApp.follow();

        // The bank's statement is saved in the device's downloads under its name and handed to a PDF viewer.
        long deadline = System.currentTimeMillis() + 20_000;
        // Keeps letting the app work for up to 20 seconds until a PDF intent shows up, as it may
        // appear only after several rounds.
        while (viewer() == null && System.currentTimeMillis() < deadline) {
            StartApp.follow();
        }
        List<ShadowContentResolver.InsertStatement> saved =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // The last insert into the content resolver is taken as the saved statement.
        ContentValues file = saved.get(saved.size() - 1).getContentValues();
        assertEquals(ServerState.document("DOC5").get("documentName").getAsString() + ".pdf",
                file.getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals("application/pdf", viewer().getType());

        StartApp.tap("Tax forms");
        StartApp.waitFor(ServerState.document("DOC6").get("documentName").getAsString());
        StartApp.picture("tax-forms");
    }

    /** The latest intent that the app handed to a PDF viewer, or null. */
    private static Intent viewer() {
        // Searching from the end returns the newest PDF intent when several were sent.
        for (int i = StartApp.OUTSIDE.size() - 1; i >= 0; i--) {
            if ("application/pdf".equals(StartApp.OUTSIDE.get(i).getType())) {
                return StartApp.OUTSIDE.get(i);
            }
        }
        return null;
    }

    /** The year list: the first spinner on the screen. */
    private static Spinner spinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        // Depth-first in child order; a view that is not a group ends the loop at once, and the
        // search returns null when no spinner is found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spinner found = spinner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
