/*
 * Installs a process-wide uncaught-exception handler that saves SDK-related crashes as report
 * files, and uploads previously stored reports through the Facebook SDK. install() may send stored
 * reports first, then registers one shared instance as the default handler. It keeps the previous
 * default so that uncaughtException can pass every throwable on to it. sendCrashReports loads the
 * stored report files and keeps the valid ones. It sorts them and posts up to five in one request,
 * and the success callback clears the loaded reports.
 */
package app.crash;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashReportHandler.class.getCanonicalName();

    /**
     * Holds the single installed handler. It is non-null once install() has run, and later calls
     * then skip registration.
     */
    private static CrashReportHandler instance;
    /**
     * Holds the handler that was the default before installation. It may be null; when present, it
     * receives every throwable after local handling.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    /**
     * Stored reports are uploaded on every call when FacebookSdk.getAutoLogAppEventsEnabled() holds, even when the handler is
     * already installed; only the installation itself is guarded.
     */
    public synchronized static void install() {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendCrashReports();
        }

        if (instance != null) {
            return;
        }
        // The previous default is captured before it is replaced so the chain is kept; without it,
        // the application's existing crash handling would stop running.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        instance = new CrashReportHandler(defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    private static void sendCrashReports() {
        File[] storedCrashes = InstrumentUtility.listExceptionReportFiles();
        final List<InstrumentData> reports = new ArrayList<>();

        for (File storedCrash : storedCrashes) {
            InstrumentData crashReport = InstrumentData.Builder.load(storedCrash);
            if (crashReport.isValid()) {
                reports.add(crashReport);
            }
        }

        // The order comes from InstrumentData's own compareTo, so which reports fall inside the
        // upload cap depends on that ordering.
        Collections.sort(reports, new Comparator<InstrumentData>() {
            @Override
            public int compare(InstrumentData o1, InstrumentData o2) {
                return o1.compareTo(o2);
            }
        });

        JSONArray reportsArray = new JSONArray();
        // Caps the upload at five reports. For example, with eight valid reports, only the first
        // five after sorting go into the array.
        for (int i = 0; i < reports.size() && i < 5; i++) {
            reportsArray.put(reports.get(i));
        }

        InstrumentUtility.sendReports("crash_reports", reportsArray, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                try {
                    // getBoolean throws JSONException when success is missing or not a boolean;
                    // the exception is caught and no report is cleared.
                    if (response.getError() == null && response.getJSONObject().getBoolean("success")) {

                        for (int i = 0; reports.size() > i; i++) {
                            reports.get(i).clear();
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only throwables the SDK utility judges SDK-related are analyzed and saved as crash
        // reports; all others go straight to the previous handler.
        if (InstrumentUtility.isSDKRelatedException(throwable)) {

            ExceptionAnalyzer.execute(throwable);
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport).save();
        }

        // Forwarding happens for every throwable, including those saved above, so existing crash
        // behaviour still runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
