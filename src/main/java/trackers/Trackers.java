package trackers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * The one set of WorkManager constraint trackers of the app, made on first use.
 */
public final class Trackers {
    private static androidx.work.impl.constraints.trackers.Trackers instance;

    private Trackers() {
    }

    public static synchronized androidx.work.impl.constraints.trackers.Trackers getInstance(Context context,
            TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new androidx.work.impl.constraints.trackers.Trackers(context.getApplicationContext(), taskExecutor);
        }
        return instance;
    }
}
