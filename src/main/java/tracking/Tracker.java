package tracking;

import android.content.Context;

/**
 * The signed-in user's tracking session: set up once the log-in has finished (AppSession), holding the
 * application context that the tracking calls use.
 */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Context context;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }
}
