/*
 * Records install and run counts as given, with no range check, under the
 * action_runAndInstallCount resource string.
 */
package uk.co.ixrivan.mobilesdk.event.individual.installCount;

import android.content.Context;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class RunsAndInstallsCountEvent extends Event {

    private int installs;
    private int runs;

    public RunsAndInstallsCountEvent(Context context, int installs, int runs) {
        super(context.getString(R.string.action_runAndInstallCount));
        this.installs = installs;
        this.runs = runs;
    }
}
