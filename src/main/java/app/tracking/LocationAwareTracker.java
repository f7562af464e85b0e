/*
 * Android-backed StorageBase. At construction it derives the app URL, app name and referrer, opens
 * the preferences file for the use case, registers a connectivity receiver and, if allowed, looks
 * for a device location. String settings go to SharedPreferences and custom values to an in-memory
 * map. The location path runs from the constructor, through a last known fix or a passive update
 * registration, via LocationUpdateListener into updateLocation, which stores the fix, cancels
 * updates and calls deliverLocation. setCallback also calls deliverLocation, so whichever of fix
 * and callback arrives second triggers delivery. flush unregisters the receiver and any pending
 * location updates.
 */
package app.tracking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/*
 This class wraps a location-aware Base storage
 It is platform specific (JAVA/Android) so uses platform specific implementations
 */
class LocationAwareTracker extends StorageBase {
    /**
     * Pending one-shot callback, cleared by compareAndSet when a location is delivered to it.
     */
    private final AtomicReference<LocationCallback2> locationCallback = new AtomicReference<LocationCallback2>();
    /**
     * Latest fix; it stays set after delivery, so a callback set later receives it immediately.
     */
    private final AtomicReference<Location> lastLocation = new AtomicReference<Location>();
    /**
     * Non-null only while a passive update request is registered; whichever of updateLocation and
     * flush swaps it to null first removes the updates.
     */
    private final AtomicReference<LocationManager> locationManager = new AtomicReference<LocationManager>();
    /**
     * Held in memory only; nothing in this class persists these values.
     */
    private final ConcurrentHashMap<String, String> customValues = new ConcurrentHashMap<String, String>();
    private final ConnectivityReceiver connectivityReceiver;
    private final SharedPreferences preferences;
    private final Context appContext;
    private final Handler mainHandler;
    private final String appName;
// can be null
    private final String referrer;
    private final String appUrl;
    private final ConnectivityManager connectivityManager;
    private final LocationUpdateListener locationListener;
    private final ConsentType useCase;

// useCase - cant be null
// activity - can be null (in which case, use appContext)
// appContext - can be null only if Activity is not null
// appUrl - can be null
    LocationAwareTracker(
                         ConsentType useCase,
                         Activity activity,
                         Context appContext,
                         boolean locationEnabled,
                         String appUrl) {
        // Only the application context is kept; the activity object itself is never stored in a
        // field.
        this.appContext = activity == null ? appContext : activity.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.appName = readAppName(this.appContext);
        this.referrer = activity != null ? readReferrer(activity) : null;
        if(appUrl != null) {
            // An explicit appUrl wins, then the activity's simple class name, then the app name
            // read from resources.
            this.appUrl = normalizeAppUrl(appUrl);
        }
        else if(activity != null) {
            this.appUrl = buildAppUrl(activity);
        }
        else {
            this.appUrl = "app://" + appName + ".app";
        }
        // The receiver registers itself in its constructor and stays registered until flush.
        this.connectivityReceiver = new ConnectivityReceiver(this.appContext);
        
        // Legitimate-interest use cases get their own preferences file, so their stored strings
        // are kept apart from other use cases.
        String gdprPreferencesKey = useCase.isLegitimateInterest() ? "CelebrusLegitimateInterestPrefsFile" : "CelebrusPrefsFile";
        this.preferences = this.appContext.getSharedPreferences(gdprPreferencesKey, Context.MODE_PRIVATE);
        this.connectivityManager = (ConnectivityManager)this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.locationListener = new LocationUpdateListener(this.appContext);
        this.useCase = useCase;

        // Location lookup needs both the caller's flag and the platform's location permissions;
        // without them the tracker works with no location.
        if (!locationEnabled || !TrackingUtils.getPlatform().isSupported(this.appContext)) {
            return;
        }
        try {
            LocationManager lm = (LocationManager) this.appContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return;
            }
            Location last = null;
            // GPS is tried first; the network provider only if GPS produced no fix.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (last == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Passive updates are requested only when no last known fix exists and the passive
            // provider is enabled.
            if (last != null || !lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                // We already have an initial location or we cant use passive
                if (last != null) {
                    // The fix goes through the listener, so the permission check is repeated
                    // before updateLocation.
                    this.locationListener.onLocationChanged(last);
                }
                return;
            }
            // Register for a passive location update
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60 * 1000 /*ms*/, 500 /*m*/,
                this.locationListener);
            // Stored after registration so updateLocation, flush and onProviderEnabled can find
            // the active request.
            this.locationManager.set(lm);
        } catch (SecurityException e) {
            // Covers permissions revoked between the check and the call; the exception is logged
            // and the tracker continues without a location.
            Csa.getLogger().logException(e);
        }
    }

    /**
     * Delivers only when both a fix and a callback exist; the compareAndSet means each callback is
     * invoked at most once, even if two threads reach here together.
     */
    private void deliverLocation() {
        if (lastLocation.get() == null) {
            return;
        }
        LocationCallback2 callback = locationCallback.get();
        if (callback == null) {
            return;
        }
        if (!locationCallback.compareAndSet(callback, null)) {
            return;
        }
        Location location = lastLocation.get();
        callback.onLocation(location.getLatitude(), location.getLongitude());
    }

    private static String buildAppUrl(Activity a) {
        String className = a.getComponentName().getClassName();
        int idx = className.lastIndexOf(".");
        if (idx > -1) {
            className = className.substring(idx + 1);
        }
        return "app://" + className + ".app";
    }

    protected static String normalizeAppUrl(String appUrl) {
        if (appUrl == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        if (!appUrl.startsWith("app://")) {
            b.append("app://");
        }
        b.append(appUrl);
        
        if(b.toString().toLowerCase().endsWith(".app")) {
            b.replace(b.length()-4,  b.length(), ".app");            
        }
        else {
            b.append(".app");
        }

        return b.toString();
    }

    private static String readReferrer(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        // Null when the launching intent carries no such extra.
        return intent.getStringExtra("android.intent.extra.REFERRER_NAME");
    }

    private static String readAppName(Context context) {
        try {
            Resources r = context.getResources();
            // getIdentifier returns 0 for a missing name and getText(0) then throws
            // NotFoundException, which is caught below; string concatenation turns the
            // CharSequence into a String.
            return "" + r.getText(r.getIdentifier("app_name", "string", context.getPackageName()));
        } catch (Resources.NotFoundException e) {
            // no app_name resource
            return "";
        }
    }

    private void updateLocation(Location location) {
        // Null fixes, such as a provider with no cached location, are ignored and leave any
        // earlier fix in place.
        if (location == null) {
            return;
        }

        this.lastLocation.set(location);

        // getAndSet ensures updates are removed only once, even if flush runs at the same time.
        LocationManager lm = this.locationManager.getAndSet(null);
        if (lm != null) {
            lm.removeUpdates(this.locationListener);
        }

        this.deliverLocation();
    }

    @Override
    String getAppKey() {
        return this.appUrl;
    }

    @Override
    String getPlatform() {
        return this.appName;
    }

    @Override
    String getVersion() {
        // Returns the active network's type name, e.g. WIFI or MOBILE, only when network-state
        // permission is granted and a network is active; otherwise OFFLINE.
        if (TrackingUtils.getPlatform().isEnabled(this.appContext) && this.connectivityManager.getActiveNetworkInfo() != null) {
            return this.connectivityManager.getActiveNetworkInfo().getTypeName();
        }
        return "OFFLINE";
    }

    @Override
    String getString(String key) {
        // Null when the key has never been stored or was removed by putString with a null value.
        return this.preferences.getString(key, null);
    }

    @Override
    String getDeviceName() {
        return this.referrer;
    }

    @Override
    ConsentType getPreferences() {
        return useCase;
    }

    @Override
    String getValue(String key) {
        // Null for unknown keys; the size test skips the lookup while no custom value has been
        // put.
        return this.customValues.size() > 0 ? this.customValues.get(key) : null;
    }

    @Override
    boolean isEnabled() {
        // Reflects the receiver's last processed broadcast and is false before the first one; it
        // does not query the system.
        return this.connectivityReceiver.isConnected();
    }

    @Override
    void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }

        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    @Override
    void runAsync(Runnable action) {
        // Actions run later on the main thread, in the order they were posted.
        this.mainHandler.post(action);
    }

    @Override
    void setListener(ConsentListener listener) {
        this.connectivityReceiver.listener.set(listener);
    }

    @Override
    void setCallback(LocationCallback2 listener) {
        // Replaces any pending callback; if a fix already arrived it is handed over at once.
        this.locationCallback.set(listener);
        this.deliverLocation();
    }

    @Override
    public void putValue(String key, String value) {
        customValues.put(key, value);
    }

    @Override
    void flush() {
        this.connectivityReceiver.unregister();
        // Location updates are removed only if a request is still registered; the receiver is
        // unregistered unconditionally.
        LocationManager lm = this.locationManager.getAndSet(null);
        if (lm != null) {
            lm.removeUpdates(this.locationListener);
        }
    }

    /**
     * Bridges LocationManager events to updateLocation, rechecking location permission on each
     * event because it can be revoked after registration.
     */
    private class LocationUpdateListener implements LocationListener {
        private final Context context;

        LocationUpdateListener(Context context) {
            this.context = context;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!TrackingUtils.getPlatform().isSupported(context)) {
                return;
            }
            updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Acts only while a passive request is still registered, then reads the newly enabled
            // provider's last fix.
            LocationManager lm = locationManager.get();
            if (lm == null) {
                return;
            }
            if (!TrackingUtils.getPlatform().isSupported(context)) {
                return;
            }
            Location location = lm.getLastKnownLocation(provider);
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Keeps a connected flag updated from CONNECTIVITY_ACTION broadcasts and forwards it to the
     * consent listener; the context is held weakly, so unregister does nothing once it has been
     * collected.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        private final AtomicBoolean connected = new AtomicBoolean(false);
        private final AtomicReference<ConsentListener> listener = new AtomicReference<ConsentListener>();
        private final WeakReference<Context> weakContext;

        private ConnectivityReceiver(Context context) {

            this.weakContext = new WeakReference<Context>(context);
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        private void unregister() {
            Context context = this.weakContext.get();
            if (context == null) {
                return;
            }
            context.unregisterReceiver(this);
        }

        boolean isConnected() {
            return connected.get();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Without network-state permission the flag is left unchanged, but the listener is
            // still told the current value.
            if (TrackingUtils.getPlatform().isEnabled(context)) {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo nw = cm.getActiveNetworkInfo();
                    if (nw == null) {
                        // No active network counts as disconnected.
                        this.connected.set(false);
                    } else {
                        this.connected.set(nw.isConnected());
                    }
                }
            }
            ConsentListener currentListener = this.listener.get();
            if (currentListener != null) {
                currentListener.onConsentChanged(this.connected.get());
            }
        }
    }
}
