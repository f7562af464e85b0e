/*
 * Calls JsBridge.androidAlert from a thread of its own, as a WebView does, then runs the main
 * looper and checks that a dialog is showing with the JSON body as its message. The bridge is an
 * inner instance of a bare ExploreFragment given a themed context.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The page's alert, which reaches the bridge on a thread of the WebView's own, is shown as a dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExploreFragmentTest {

    @Test
    public void pageAlertIsShown() throws Exception {
        ExploreFragment.JsBridge bridge = new ExploreFragment().new JsBridge(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light));
        // The one-element array carries any throwable out of the lambda; a failure on the other
        // thread would not fail the test by itself.
        Throwable[] failure = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.androidAlert("{\"type\":\"alert\",\"data\":{\"title\":\"Rates\",\"body\":\"New CD rates\"}}");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        bridgeThread.start();
        // join() makes the bridge call finish before the main looper is run below.
        bridgeThread.join();
        assertNull("the bridge call does not fail", failure[0]);

        // Runs the work the bridge posted to the main thread, which is where the dialog must
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the platform id of an alert dialog's message text.
        assertEquals("New CD rates", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
