/*
 * Records an activity lifecycle step with the activity's class name, and for a "create" step also
 * the screen orientation.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

import android.app.Activity;
import android.content.res.Configuration;

import uk.co.ixrivan.mobilesdk.R;

public class LifecycleEvent extends Event {

    private static final String PORTRAIT = "portrait";
    private static final String LANDSCAPE = "landscape";

    @SuppressWarnings("FieldCanBeLocal")
    private String activity;
    @SuppressWarnings("FieldCanBeLocal")
    private String event;
    @SuppressWarnings("FieldCanBeLocal")
    private String orientation;

    public LifecycleEvent(Activity activity, String event) {
        super(activity.getString(R.string.action_lifecycle));
        this.activity = activity.getClass().getName();
        this.event = event;
        // Orientation is captured only on create; for any other event, or when the configuration
        // reports neither landscape nor portrait, the field stays null.
        if (event.equals("create")) {
            switch (activity.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    this.orientation = LANDSCAPE;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    this.orientation = PORTRAIT;
                    break;
            }
        }
    }
}
