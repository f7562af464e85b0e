/*
 * Builds a notices activity whose snackbar messages are recorded rather than shown, and calls
 * onActivityResult directly with request code 200. A cancelled result must show nothing, and
 * result code 201 must show "Message sent" once.
 */
package com.dralevan.MobileBanking.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Compose started from the contact sheet is reported as sent only when it ends with result 201. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticesActivityTest {

    public static class RecordingNoticesActivity extends NoticesActivity {
        /**
         * Package-private so the test can read what was shown.
         */
        final List<String> shown = new ArrayList<>();

        @Override
        public void showSnackbarMessage(String message) {
            shown.add(message);
        }
    }

    @Test
    public void onlyASentMessageIsReportedAsSent() {
        // get() without setup() returns the activity without running its lifecycle, so only
        // onActivityResult runs here.
        RecordingNoticesActivity activity = Robolectric.buildActivity(RecordingNoticesActivity.class).get();
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertTrue("backing out of compose sends nothing", activity.shown.isEmpty());
        // 201 is passed as the result code, not as the request code.
        activity.onActivityResult(200, 201, null);
        assertEquals(Collections.singletonList("Message sent"), activity.shown);
    }
}
