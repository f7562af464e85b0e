/*
 * Retries failed event uploads by scheduling one-off GCM tasks that resend the batch through
 * WebService. When the service initialises, it registers itself as WebService's retry listener. A
 * failed send then reaches onBatchSent or onBatchFailed, which decide whether to schedule another
 * task carrying the events and optional headers in its extras. onRunTask unpacks those extras and
 * posts the resend to the main thread. Static counters advance only when a test class can be
 * loaded.
 */
package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;

import java.util.HashMap;

import retrofit2.HttpException;

import uk.co.ixrivan.mobilesdk.event.batched.BatchedEvents;

/**
 * {@link GcmTaskService} implementation responsible for managing retried sends.
 */
public class FSTaskService extends GcmTaskService implements BatchSendCallback {
    /**
     * Cached result of the classpath probe; testChecked ensures the probe runs at most once per
     * process.
     */
    private static boolean testChecked;
    private static boolean testMode;
    private static int scheduledCount;
    private static int runCount;

    static void onTaskExecuted() {
        countRun();
    }
    private static void countScheduled() {
        if (isTestMode()) {
            scheduledCount++;
        }
    }
    private static void countRun() {
        if (isTestMode()) {
            runCount++;
        }
    }

    private static void detectTestEnvironment() {
        testMode = true;
        try {
            Class.forName("uk.co.ixrivan.test.FSTaskServiceTests");
        } catch (ClassNotFoundException e) {
            testMode = false;
        }
    }

    public static boolean isTestMode() {
        if (!testChecked) {
            detectTestEnvironment();
            testChecked = true;
        }
        return testMode;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Schedules a one-off task that retries sending the given events.
     * @param context Application {@link Context}
     * @param events Events that failed to send
     * @param headers Additional request headers, may be null
     */
    public static void scheduleRetry(Context context, BatchedEvents events, HashMap<String, String> headers) {
        countScheduled();

        Bundle bundle = BatchedEvents.toBundle(events);
        if (headers != null) {
            bundle.putSerializable("FSTaskService.ADDITIONAL_HEADERS_KEY", headers);
        }

        // The event id becomes the task tag, and setUpdateCurrent(true) makes a new schedule with
        // the same tag replace a pending one rather than queue a second. The window lets the run
        // start anywhere from immediately to two seconds later.
        OneoffTask task = new OneoffTask.Builder()
                .setService(FSTaskService.class)
                .setTag(events.getEventId())
                .setExecutionWindow(0L, 2L) // in seconds
                .setRequiredNetwork(2)
                .setRequiresCharging(false)
                .setExtras(bundle)
                .setUpdateCurrent(true)
                .build();
                GcmNetworkManager.getInstance(context)
                .schedule(task);
    }

    @Override
    public void onBatchSent(final Context context,
                            final BatchedEvents events,
                            final HashMap<String, String> headers,
                            final int httpCode) {
        // Only 5xx codes can be refused. For example, 503 gives 503 / 100 = 5 and is retried only
        // when server-error retries are enabled, while 404 gives 4 and is always rescheduled.
        boolean retry = Config.getInstance().retriesServerErrors() ||
                httpCode / 100 != 5;
        if (retry) {
            scheduleRetry(context, events, headers);
        }
    }

    @Override
    public void onBatchFailed(final Context context,
                              final BatchedEvents events,
                              final HashMap<String, String> headers,
                              final Throwable error) {
        // Errors without an HTTP status, such as transport failures, are always retried. An
        // HttpException follows the same 5xx rule as onBatchSent.
        boolean retry = true;
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            retry = (Config.getInstance().retriesServerErrors() ||
                    httpException.code() / 100 != 5);
        }
        if (retry) {
            scheduleRetry(context, events, headers);
        }
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        // This routes every failed send of the shared WebService, including resends started by
        // onRunTask, back into the retry checks above.
        WebService.getInstance(FSTaskService.this).setRetryListener(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Bundle bundle = taskParams.getExtras();
        BatchedEvents events = BatchedEvents.fromBundle(bundle);
        if (events == null) {
            return GcmNetworkManager.RESULT_FAILURE;
        }
        try {
            // A missing headers entry yields null, which makes WebService use the call without
            // extra headers. A value of another type throws ClassCastException and fails the task.
            final HashMap<String, String> requestHeaders = (HashMap<String, String>)bundle.getSerializable("FSTaskService.ADDITIONAL_HEADERS_KEY");

            // The task reports success as soon as the send is posted; the real outcome only comes
            // back through the retry listener.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onTaskExecuted();
                    WebService.getInstance(FSTaskService.this).send(events, requestHeaders);
                }
            });
        } catch (ClassCastException e) {
            return GcmNetworkManager.RESULT_FAILURE;
        }
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
