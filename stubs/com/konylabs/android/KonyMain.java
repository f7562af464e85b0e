// Stand-in for the Kony (Temenos Quantum) app runtime, which no registry serves: its activity, which remembers the one shown last.
package com.konylabs.android;

import android.app.Activity;
import android.os.Bundle;

public class KonyMain extends Activity {
    private static Activity current;

    /** The last Kony activity created, or null when none was. */
    public static Activity getActContext() { return current; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }
}
