// Stand-in for the view and activity hooks of an app-monitoring agent (its build step replaces listener
// calls with these and adds lifecycle calls, so that it can watch them). No agent runs here: a listener
// hook does the call it replaces; a lifecycle hook only logs.
package instrumentation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class ViewHelper {

    private static final String TAG = "MonitoringAgent";

    private ViewHelper() {
    }

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnItemClickListener(android.widget.AdapterView<?> view, android.widget.AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void beforeLoadUrl(android.webkit.WebView view) {
        Log.v(TAG, "load url in " + view);
    }

    public static void onPageFinished(android.webkit.WebViewClient client, android.webkit.WebView view, String url) {
        Log.v(TAG, "page finished " + url);
    }

    private static void lifecycle(Activity activity, String step) {
        Log.v(TAG, step + " " + activity.getClass().getName());
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        lifecycle(activity, "create");
    }

    public static void onStart(Activity activity) {
        lifecycle(activity, "start");
    }

    public static void onRestart(Activity activity) {
        lifecycle(activity, "restart");
    }

    public static void onResume(Activity activity) {
        lifecycle(activity, "resume");
    }

    public static void onPause(Activity activity) {
        lifecycle(activity, "pause");
    }

    public static void onStop(Activity activity) {
        lifecycle(activity, "stop");
    }

    public static void onDestroy(Activity activity) {
        lifecycle(activity, "destroy");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        lifecycle(activity, "configuration " + newConfig.orientation);
    }

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            lifecycle(activity, "touch");
        }
    }

    // The same lifecycle hooks under the names that other builds of the agent insert.

    public static void handleCreate(Activity activity, Bundle savedInstanceState) {
        onCreate(activity, savedInstanceState);
    }

    public static void handleStart(Activity activity) {
        onStart(activity);
    }

    public static void handleRestart(Activity activity) {
        onRestart(activity);
    }

    public static void handleResume(Activity activity) {
        onResume(activity);
    }

    public static void handlePause(Activity activity) {
        onPause(activity);
    }

    public static void handleStop(Activity activity) {
        onStop(activity);
    }

    public static void handleDestroy(Activity activity) {
        onDestroy(activity);
    }

    public static void handleConfigurationChanged(Activity activity, Configuration newConfig) {
        onConfigurationChanged(activity, newConfig);
    }

    public static void handleTouchEvent(Activity activity, MotionEvent event) {
        dispatchTouchEvent(activity, event);
    }

    public static void onTouchEvent(Activity activity, MotionEvent event) {
        dispatchTouchEvent(activity, event);
    }

    public static void onTouch(Activity activity, MotionEvent event) {
        dispatchTouchEvent(activity, event);
    }

    // Network hooks: a stream hook opens the stream it replaces; an event hook only logs.

    public static java.io.InputStream getInputStream(java.net.URLConnection connection) throws java.io.IOException {
        return connection.getInputStream();
    }

    public static java.io.InputStream getErrorStream(java.net.HttpURLConnection connection) {
        return connection.getErrorStream();
    }

    public static void onRequestStarting(java.net.URLConnection connection) {
        Log.v(TAG, "request starting " + connection.getURL());
    }

    public static void onRequestSent(java.net.URLConnection connection) {
        Log.v(TAG, "request sent " + connection.getURL());
    }

    public static void onResponseReceived(java.net.HttpURLConnection connection) {
        Log.v(TAG, "response received " + connection.getURL());
    }

    public static void onNetworkError(java.net.URLConnection connection, java.io.IOException e) {
        Log.v(TAG, "network error " + connection.getURL() + ": " + e);
    }

    public static void onFragmentStart(android.app.Fragment fragment) {
        Log.v(TAG, "fragment start " + fragment.getClass().getName());
    }

    public static void onFragmentStop(android.app.Fragment fragment) {
        Log.v(TAG, "fragment stop " + fragment.getClass().getName());
    }
}
