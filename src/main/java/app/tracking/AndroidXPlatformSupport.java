/*
 * Implements SupportProvider using permission checks and classpath probes. isSupported and
 * isEnabled ask ContextCompat whether the location permissions or the network-state permission are
 * granted. Each of the three getters tries to load one library class and, only if it loads,
 * returns TrackingUtils.createInstance of a matching helper class named by string; otherwise it
 * returns null. Any failure in a permission check is reported through TrackingUtils.reportError
 * and becomes false, so callers only ever see a boolean.
 */
package app.tracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidXPlatformSupport implements SupportProvider {

    public AndroidXPlatformSupport() {
    }

    @Override
    public boolean isSupported(Context context) {
        try {
            // Fine and coarse location must both be granted; if either is denied the result is
            // false.
            return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            // Any Throwable, including linkage errors when the androidx core classes cannot be
            // loaded, is reported here and the method falls through to false.
            TrackingUtils.reportError(t);
        }
        return false;
    }

    @Override
    public Object getProvider() {

        // The loaded class serves only as a presence test; it is compared with null and not used
        // further.
        Class<?> clsFlutterPlugin = TrackingUtils.loadClassOrNull("androidx.recyclerview.widget.RecyclerView");

        if (clsFlutterPlugin != null) {
            return TrackingUtils.createInstance("com.ixmefen.android.automatic.RecyclerViewItemTouchAndroidXAutoinstrumentationImpl");
        }

        return null;
    }

    @Override
    public Object getService() {

        Class<?> clsFlutterPlugin = TrackingUtils.loadClassOrNull("com.google.android.material.tabs.TabLayout");

        if (clsFlutterPlugin != null) {
            return TrackingUtils.createInstance("com.ixmefen.android.automatic.TabSelectedAndroidXAutoinstrumentationImpl");
        }

        return null;
    }

    @Override
    public boolean isEnabled(Context context) {
        try {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
            // Only ACCESS_NETWORK_STATE is checked, so a granted permission gives true whatever
            // the device's current connectivity.
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
        return false;
    }

    @Override
    public Object getInstance() {

        Class<?> clsFlutterPlugin = TrackingUtils.loadClassOrNull("androidx.fragment.app.FragmentActivity");

        if (clsFlutterPlugin != null) {
            return TrackingUtils.createInstance("com.ixmefen.android.automatic.FragmentLifecycleCallbacksAndroidXImpl");
        }

        return null;
    }
}
