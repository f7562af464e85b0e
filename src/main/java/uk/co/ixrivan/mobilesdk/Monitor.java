package uk.co.ixrivan.mobilesdk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.ixrivan.mobilesdk.event.individual.CarrierEvent;
import uk.co.ixrivan.mobilesdk.event.individual.Event;
import uk.co.ixrivan.mobilesdk.event.individual.HardKeyboardKeyEvent;
import uk.co.ixrivan.mobilesdk.event.individual.LifecycleEvent;
import uk.co.ixrivan.mobilesdk.event.individual.SoftKeyboardVisibilityEvent;
import uk.co.ixrivan.mobilesdk.event.individual.batLevel.BatLevelEvent;
import uk.co.ixrivan.mobilesdk.event.individual.charge.ChargeEvent;
import uk.co.ixrivan.mobilesdk.event.individual.editText.EditTextChangedFocusEvent;
import uk.co.ixrivan.mobilesdk.event.individual.editText.EditTextChangedTextEvent;
import uk.co.ixrivan.mobilesdk.event.individual.installCount.RunsAndInstallsCountEvent;
import uk.co.ixrivan.mobilesdk.event.individual.internet.InternetEvent;
import uk.co.ixrivan.mobilesdk.event.individual.location.LocationEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.AccelerationEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.AccelerationMeanEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.AccelerationStdEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.GyroscopeEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.GyroscopeMeanEvent;
import uk.co.ixrivan.mobilesdk.event.individual.motion.GyroscopeStdEvent;
import uk.co.ixrivan.mobilesdk.event.individual.windowTouch.FinishDoubleTapEvent;
import uk.co.ixrivan.mobilesdk.event.individual.windowTouch.FinishScrollEvent;
import uk.co.ixrivan.mobilesdk.event.individual.windowTouch.FinishSingleTapEvent;
import uk.co.ixrivan.mobilesdk.event.individual.windowTouch.ScrollEvent;
import uk.co.ixrivan.mobilesdk.event.individual.windowTouch.StartTouchEvent;

/**
 *  Creates monitors to capture gestures and metadata.
 */
public class Monitor implements
        LayoutChangeListener.KeyboardListener,
        WindowCallbackWrapper.TouchListener,
        BatteryMonitor.BatteryListener,
        WifiStateMonitor.WifiStateListener,
        LocationUpdater.LocationCallback,
        AccelerationSensor.AccelerationListener,
        KeyboardMonitor.KeyboardListener,
        WindowTouchMonitor.RunCounterListener
{
    /**
     * Process-wide singleton, created lazily by getInstance.
     */
    private static Monitor instance;
    private boolean started = false;
    private Context context;

    private BatteryMonitor lifecycleMonitor;
    private WifiStateMonitor wifiMonitor;
    private AccelerationSensor motionMonitor;
    private KeyboardMonitor keyboardMonitor;
    private WindowTouchMonitor windowTouchMonitor;

    private boolean enabled;

    private HashMap<Class<? extends Activity>, List<String>> excludedXpathsByActivity, excludedXpathsByActivityAlt;
    /**
     * Both fragment attach methods share this tag, so at most one FSFragment is added per
     * activity, whichever attaches first.
     */
    private static String fragmentTag = "FSSupportFragment";
    private static String listenerKey = "listener";

    private EventQueue eventQueue;
    /**
     * Starts true. It becomes false once the lifecycle fragment calls onCreate, which then stops
     * onCreate from adding the no-op fragment.
     */
    private boolean reportCreate;
    private FSFragment.FragmentListener createCallback, noopCallback;

    private void queueEvent(Event event, long timestamp){
        eventQueue.enqueue(event, timestamp);
    }

    /**
     * Create the event queue, noting whether Google Play services are available.
     */
    private void initEventQueue(Activity activity){
        // The queue is told whether Play services are available. When they are not but the problem
        // can be resolved, the user is shown a dialog, with request code 1000.
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int status = api.isGooglePlayServicesAvailable(activity);
        boolean googlePlayServicesAvailable;
        if (status == ConnectionResult.SUCCESS) {
            googlePlayServicesAvailable = true;
        } else {
            if (api.isUserResolvableError(status)) {
                api.showErrorDialogFragment(activity, status, 1000);
                Logger.log("Ixrivan event queueing not available", Logger.LogLevel2.WARN);
            }
            else {
                Logger.log("Ixrivan event queueing not available", Logger.LogLevel2.WARN);
            }
            googlePlayServicesAvailable = false;
        }

        eventQueue = new EventQueue(activity, googlePlayServicesAvailable);
    }

    /**
     * Gets the classname from the fsconfig.json file in assets folder.
     */
    private String readClassNameFromConfig(Context context){
        // Reads assets/fsconfig.json and returns its "className". Every failure throws a
        // RuntimeException, so a missing or broken config stops startup.
        String className;

        InputStream fileReader;
        try {
            AssetManager assetManager = context.getAssets();
            fileReader = assetManager.open("fsconfig.json");
        } catch (IOException e) {
            throw new RuntimeException("Could not find 'fsconfig.json'");
        }
        byte[] buffer;
        String json;
        try {
            // available() is taken as the whole file length, and a single read() is assumed to
            // fill the buffer.
            int size = fileReader.available();
            buffer = new byte[size];
            fileReader.read(buffer);
            fileReader.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Could not read 'fsconfig.json'");
        }
        JSONObject config;
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException("Could not parse 'fsconfig.json'");
        }
        try {
            className = config.getString("className");
        } catch (JSONException e) {
            throw new RuntimeException("Could not retrieve value for key 'className' from 'fsconfig.json'");
        }
        if (className == null) throw new RuntimeException("Value for key 'className' from 'fsconfig.json' is null");
        return className;
    }

    private Monitor() {
        new Handler(Looper.getMainLooper());
        excludedXpathsByActivity = new HashMap<>();
        excludedXpathsByActivityAlt = new HashMap<>();
        reportCreate = true;

        // Forwards the fragment's lifecycle to the singleton. onFragmentCreate clears reportCreate
        // first, so onCreate does not add a second fragment.
        createCallback = new FSFragment.FragmentListener() {
            @Override
            public void onFragmentPause(Activity activity) {
                Monitor.getInstance().onPause(activity);
            }

            @Override
            public void onFragmentResume(Activity activity) {
                Monitor.getInstance().onResume(activity);
            }

            @Override
            public void onFragmentCreate(Activity activity) {
                Monitor.getInstance().reportCreate = false;
                Monitor.getInstance().onCreate(activity);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };

        // A listener that ignores every callback. It only takes up the fragment tag, so a later
        // attachLifecycleFragment returns early.
        noopCallback = new FSFragment.FragmentListener() {
            @Override
            public void onFragmentPause(Activity activity) {

            }

            @Override
            public void onFragmentResume(Activity activity) {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void onFragmentCreate(Activity activity) {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };
    }

    /**
     * synchronized so concurrent first calls create a single instance.
     */
    public static synchronized Monitor getInstance() {
        if (instance == null) {
            Logger.log("Creating a new instance of Monitor", Logger.LogLevel2.VERBOSE);
            instance = new Monitor();
        } else {
            Logger.log("Returning an existing instance of Monitor", Logger.LogLevel2.VERBOSE);
        }
        return instance;
    }

    /*
     * returns true if this element is excluded in the current activity
     */
    private boolean isFiltered(Activity activity, String xpath){
        Class<? extends Activity> activityClass = activity.getClass();
        return isFilteredXpath(activityClass, xpath);
    }
    
    /*
     * Starts the monitor
     */
    @Deprecated
    public void onCreate(Activity activity) {
        Logger.log("Monitor onCreate method called by " + activity.getLocalClassName(), Logger.LogLevel2.VERBOSE);
        // Setup runs once per process. Later onCreate calls reuse the config, the queue and the
        // monitors.
        if (!started) {
            Logger.log("Initialising Monitor", Logger.LogLevel2.VERBOSE);
            Logger.log("SDK version is 1.11.195", Logger.LogLevel2.VERBOSE);
            context = activity.getApplicationContext();
            // Config must be initialised before isEnabled and isTypeEnabled are called below.
            String qualifiedClassName = readClassNameFromConfig(activity);
            Config.setConfigurationClassName(qualifiedClassName);
            enabled = Config.getInstance().isCaptureEnabled();
            if (enabled) {
                MonitoringTimer.getInstance().init(activity);
                initEventQueue(activity);

                if(Config.hasFlag(32)){
                    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    String simOperatorName = telephonyManager.getSimOperatorName();
                    // Empty operator names are stored as null, so the event does not tell
                    // "unknown" apart from "blank".
                    if(simOperatorName != null && simOperatorName.length() == 0) simOperatorName = null;
                    String networkOperatorName = telephonyManager.getNetworkOperatorName();
                    if(networkOperatorName != null && networkOperatorName.length() == 0) networkOperatorName = null;
                    queueEvent(new CarrierEvent(context, telephonyManager.getSimState(), simOperatorName, networkOperatorName), System.currentTimeMillis());
                }

                // Each monitor is created only when its numeric type is enabled. Otherwise the
                // field stays null, and later null checks skip that monitor.
                if(Config.hasFlag(64)) lifecycleMonitor = new BatteryMonitor(activity, this, Config.getBatteryOption());
                if(Config.hasFlag(128)) wifiMonitor = new WifiStateMonitor(activity, this);
                if(Config.hasFlag(256)) new LocationUpdater(activity, this);
                if(Config.hasFlag(512)) motionMonitor = new AccelerationSensor(activity, this);
                if(Config.hasFlag(1024))  keyboardMonitor = new KeyboardMonitor(activity, this);
                if(Config.hasFlag(2048)) windowTouchMonitor = new WindowTouchMonitor(activity, this);
            }
            started = true;
        }
        // Checked on every call, so activities created after a disabled start do nothing.
        if (!enabled) {
            Logger.log("SDK is not enabled", Logger.LogLevel2.WARN);
            return;
        }

        // Create a layout change listener if we need it
        if (Config.hasFlag(12) ||
                motionMonitor != null && Config.getInstance().getAccelerationCaptureMode() == Config.CaptureMode.WHEN_KEYBOARD_SHOWN ||
                keyboardMonitor != null && Config.getInstance().getKeyboardMode() == Config.CaptureMode.WHEN_KEYBOARD_SHOWN) {
            // A new listener is added on every onCreate, one per activity instance.
            activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(activity, this));
        }

        // Queued before the fragment is attached, so "create" is recorded even when there is no
        // fragment.
        if(Config.hasFlag(2)) queueEvent(new LifecycleEvent(activity, "create"), System.currentTimeMillis());

        // Attach the no-op fragment unless this call came from the lifecycle fragment's onCreate.
        if (reportCreate) {
            attachNoopFragment(activity);
        }
    }

    /*
     * Returns true if the xpath is excluded for the given activity class.
     */
    public boolean isFilteredXpath(Class<? extends Activity> activityClass, String xpath) {
        // Rule: returns false when the activity has no filters. Otherwise there are two matching
        // methods. Method 1 is a suffix match. Method 2 is a contains-match against the filter
        // with its last character dropped. Filters without "[" are compared with the xpath cut at
        // its first "[". For example, "/a/b[2]/c" becomes "/a/b" for those filters.
        List<String> excludesXpaths = excludedXpathsByActivity.get(activityClass);
        List<String> excludesXpathsAlt = excludedXpathsByActivityAlt.get(activityClass);
        int countFilters = (excludesXpaths != null ? excludesXpaths.size() : 0) +
                (excludesXpathsAlt != null ? excludesXpathsAlt.size() : 0);
        if (countFilters == 0) {
            return false; // quick exit if nothing to exclude for this activity
        }

       // The xpath is normalised only after the cheap empty check, and before any comparison.
       xpath = DeviceIdentity.normaliseXpath(xpath);

        // Trim the string at the first index so that filters without an index can be matched against it
        String compareXpathFull = xpath;
        int firstIndex = xpath.indexOf("[");
        if (firstIndex != -1) {
            compareXpathFull = xpath.substring(0, firstIndex);  // save only up to just before the first index [
        }

        if (excludesXpaths != null) {
            for (String filteredXpath : excludesXpaths) {
                String compareXpath = xpath;
                if (!filteredXpath.contains("[")) {
                    // Compare the xpath without the index that we trimmed earlier
                    compareXpath = compareXpathFull;
                }
                // Method 1: the xpath ends with the filter
                if (compareXpath.length() < filteredXpath.length() || !compareXpath.substring(compareXpath.length() - filteredXpath.length()).equals(filteredXpath)) {
                    continue;
                }
                Logger.log("Dropping filtered xpath: " + xpath, Logger.LogLevel2.VERBOSE);
                return true;
            }
        }
        if  (excludesXpathsAlt != null) {
            for (String filteredXpathAlt : excludesXpathsAlt) {
                String compareXpathPartial;
                String compareXpath = xpath;
                if (filteredXpathAlt.contains("[")) {
                    // Both branches drop the final character. Only compareXpath differs between
                    // them. An empty filter string here would throw.
                    compareXpathPartial = filteredXpathAlt.substring(0, filteredXpathAlt.length() - 1);
                } else {
                    compareXpathPartial = filteredXpathAlt.substring(0, filteredXpathAlt.length() - 1);
                    // Compare the xpath without the index that we trimmed earlier
                    compareXpath = compareXpathFull;
                }
                if (compareXpath.contains(compareXpathPartial)){
                    // Method 2: the xpath contains the filter without its last character
                    Logger.log("Dropping filtered xpath: " + xpath, Logger.LogLevel2.VERBOSE);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called when an activity is paused.
     */
    public void onPause(Activity activity) {
        Logger.log("Monitor onPause method called by Activity " + activity.getLocalClassName(), Logger.LogLevel2.VERBOSE);
        if (!enabled) {
            Logger.log("SDK is not enabled", Logger.LogLevel2.WARN);
            return;
        }

        if(Config.hasFlag(2)){
            queueEvent(new LifecycleEvent(activity, "pause"), System.currentTimeMillis());
        }

        if(lifecycleMonitor != null){
            lifecycleMonitor.stop();
        }
        if(wifiMonitor != null){
            wifiMonitor.unregister();
        }
        if (motionMonitor != null) {
            motionMonitor.stop();
        }

        if(keyboardMonitor != null){
            keyboardMonitor.stop();
        }

        if(windowTouchMonitor != null){
            windowTouchMonitor.endSessionDelayed();
        }
    }

    /**
     * Called when an activity is resumed.
     */
    public void onResume(Activity activity) {
        Logger.log("Monitor onResume method called by Activity " + activity.getLocalClassName(), Logger.LogLevel2.VERBOSE);
        if (!enabled) {
            Logger.log("SDK is not enabled", Logger.LogLevel2.WARN);
            return;
        }
        // The window callback is wrapped at most once per window. The instanceof check stops
        // wrapping a wrapper on repeated resumes.
        if (Config.hasFlag(17)){
            // Wrap the Window.Callback to receive the touch events that the window gets before passing them on.
            if (!(activity.getWindow().getCallback() instanceof WindowCallbackWrapper)) {
                activity.getWindow().setCallback(new WindowCallbackWrapper(activity, this));	// wrap the Activity's Window.Callback
            }
        }

        if (Config.hasFlag(2)) queueEvent(new LifecycleEvent(activity, "resume"), System.currentTimeMillis());

        if(lifecycleMonitor != null){
            lifecycleMonitor.start();
        }
        if(wifiMonitor != null){
            // register the wifi receiver so detailed events are queued as they occur
            wifiMonitor.register();
        }
        // A monitor in WHEN_KEYBOARD_SHOWN mode is not started here. onSoftKeyboardVisibility
        // starts it instead.
        if (motionMonitor != null && Config.getInstance().getAccelerationCaptureMode() == Config.CaptureMode.ALWAYS) {
            // Start accelerometer collection again
            motionMonitor.start();
        }
        if(keyboardMonitor != null && Config.getInstance().getKeyboardMode() == Config.CaptureMode.ALWAYS){
            keyboardMonitor.start();
        }
        if(windowTouchMonitor != null){
            windowTouchMonitor.startSession();
        }
    }

    /**
     * Adds a fragment that listens to the same lifecycle events as the activity.
     * Adds the fragment if it is not already added.
     */
    public void attachLifecycleFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Returns early if either fragment kind is already present.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FSFragment();
        Bundle args = new Bundle();
        args.putParcelable(listenerKey, createCallback);
        fragment.setArguments(args);
        fragmentTransaction.add(fragment, fragmentTag);
        fragmentTransaction.commit();
        // The commit is run at once, so findFragmentByTag sees the fragment right away and a
        // second attach does not duplicate it.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Adds a NoOp fragment if no fragment is already added.
     * */
    public void attachNoopFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FSFragment();
        Bundle args = new Bundle();
        args.putParcelable(listenerKey, noopCallback);
        fragment.setArguments(args);
        fragmentTransaction.add(fragment, fragmentTag);
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onSampleReady(float meanX, float meanY, float meanZ, long sampleTimeMillis) {
        queueEvent(new AccelerationMeanEvent(context, meanX, meanY, meanZ), sampleTimeMillis);
    }

    @Override
    public void onHardKeyboardKey(KeyEvent event, long eventTime) {
        queueEvent(new HardKeyboardKeyEvent(context, event), eventTime);
    }

    @Override
    public void onGyroscope(float x, float y, float z, long sampleTimeMillis) {
        queueEvent(new GyroscopeEvent(context, x, y, z), sampleTimeMillis);
    }

    @Override
    public void onGyroscopeMean(float meanX, float meanY, float meanZ, long sampleTimeMillis) {
        queueEvent(new GyroscopeMeanEvent(context, meanX, meanY, meanZ), sampleTimeMillis);
    }

    @Override
    public void onSessionStarted(int runCounts, int installCounts, long eventTime) {
        queueEvent(new RunsAndInstallsCountEvent(context, runCounts, installCounts), eventTime);
    }

    @Override
    public void onKeyboardToggled(boolean visible, long eventTime) {
        // Visibility events are queued only for type 4. The capture-mode toggling below runs
        // whatever the type.
        if(Config.hasFlag(4)) {
            queueEvent(new SoftKeyboardVisibilityEvent(context, visible), eventTime);
        }

        if (motionMonitor != null && Config.getInstance().getAccelerationCaptureMode() == Config.CaptureMode.WHEN_KEYBOARD_SHOWN) {
            // Start or stop accelerometer collection with the keyboard
            if(visible) motionMonitor.start();
            else motionMonitor.stop();
        }
        if (keyboardMonitor != null && Config.getInstance().getKeyboardMode() == Config.CaptureMode.WHEN_KEYBOARD_SHOWN) {
            // Start or stop key event collection with the keyboard
            if(visible) keyboardMonitor.start();
            else keyboardMonitor.stop();
        }
    }

    @Override
    public void onFinishScroll(float startX, float startY, float finalVelocityX, float finalVelocityY, long eventTime) {
        queueEvent(new FinishScrollEvent(context, startX, startY, finalVelocityX, finalVelocityY), eventTime);
    }


    @Override
    public void onFinishDoubleTap(float x, float y, Activity activity, String xpath, long eventTime){
        if (!isFiltered(activity, xpath)){
            queueEvent(new FinishDoubleTapEvent(context, x, y, xpath), eventTime);
        }
    }

    @Override
    public void onEditTextChanged(Activity activity, EditText editText, long eventTime) {
        // Text and focus events are dropped before the view id is looked up when the xpath is
        // filtered.
        String xpath = DeviceIdentity.getXpath(editText);
        if (isFiltered(activity, xpath)){
            return;
        }
        String id = DeviceIdentity.getViewId(editText);
        queueEvent(new EditTextChangedTextEvent(context, xpath, id), eventTime);
    }

    @Override
    public void onScroll(float currentX, float currentY, long eventTime) {
        queueEvent(new ScrollEvent(context, currentX, currentY), eventTime);
    }

    @Override
    public void onLocationReceived(String locationProvider, double latitude, double longitude, double altitude, float bearing, long eventTime) {
        queueEvent(LocationEvent.create(context, locationProvider, latitude, longitude, altitude, bearing), eventTime);
    }

    @Override
    public void onStatusChanged(int level, int scale, long eventTime) {
        queueEvent(ChargeEvent.create(context, level, scale), eventTime);
    }

    @Override
    public void onGyroscopeStd(float stdX, float stdY, float stdZ, long sampleTimeMillis) {
        queueEvent(new GyroscopeStdEvent(context, stdX, stdY, stdZ), sampleTimeMillis);
    }

    @Override
    public void onSampleBuffered(float stdX, float stdY, float stdZ, long sampleTimeMillis) {
        queueEvent(new AccelerationStdEvent(context, stdX, stdY, stdZ), sampleTimeMillis);
    }

    @Override
    public void onLevelChanged(int level, long eventTime) {
        queueEvent(new BatLevelEvent(context, level), eventTime);
    }

    @Override
    public void onSampleReceived(float x, float y, float z, long sampleTimeMillis) {
        queueEvent(new AccelerationEvent(context, x, y, z), sampleTimeMillis);
    }

    /**
     * Implements the wifi listener. The monitor's timestamp is used as the event time.
     */
    @Override
    public void onWifiStateChanged(int type, boolean connected, WifiInfo wifiInfo, long eventTime) {
        queueEvent(InternetEvent.create(context, connected, type, wifiInfo), eventTime);
    }

    @Override
    public void onEditTextFocusChanged(Activity activity, EditText editText, boolean hasFocus, long eventTime) {
        String xpath = DeviceIdentity.getXpath(editText);
        if (isFiltered(activity, xpath)){
            return;
        }
        String id = DeviceIdentity.getViewId(editText);
        queueEvent(new EditTextChangedFocusEvent(context, hasFocus, xpath, id), eventTime);
    }

    @Override
    public void onStartTouch(float x, float y, Activity activity, String xpath, long eventTime) {
        if (!isFiltered(activity, xpath)){
            queueEvent(new StartTouchEvent(context, x, y, xpath), eventTime);
        }
    }

    @Override
    public void onFinishSingleTap(float x, float y, Activity activity, String xpath, boolean longClick, boolean rightClick, long eventTime) {
        if (!isFiltered(activity, xpath)){
            queueEvent(new FinishSingleTapEvent(context, x, y, xpath, longClick, rightClick), eventTime);
        }
    }
}
