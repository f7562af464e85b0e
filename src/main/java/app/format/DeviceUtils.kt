/*
 * Answers each question fresh from the Context or Activity passed in and keeps no state, so the
 * methods can be called in any order. Each reads one platform source: a system service, the
 * package manager, a global setting, the configuration or the display metrics. The lookups that
 * can come back empty answer false instead of failing.
 */
package app.format

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.accessibility.AccessibilityManager
import kotlin.math.sqrt

/**
 * Device queries: network state, installed apps, animation and accessibility settings, screen size.
 */
object DeviceUtils {

    /** True when the active network has internet capability. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // The as? cast gives null when the service is absent, so the method returns false rather
        // than throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network at all, the answer is false.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // Only the internet capability is tested, not NET_CAPABILITY_VALIDATED, so a network that
        // claims internet but cannot reach it still counts as connected.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Succeeding at the package lookup with no flags is the only sign used.
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // NameNotFoundException covers packages that are absent or not visible to this app;
            // both give false.
            false
        }

    /** False when the user has turned animations off (animator duration scale 0). */
    @JvmStatic
    fun areAnimationsEnabled(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    /**
     * True only when accessibility is on and touch exploration (screen-reader mode) is active;
     * other accessibility services alone give false.
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /** Large and extra-large screens count as tablets. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Gives the physical diagonal by dividing pixel counts by the per-axis densities and applying
     * Pythagoras.
     */
    @JvmStatic
    fun getScreenDiagonalInches(activity: Activity): Double {
        val metrics: DisplayMetrics = activity.resources.displayMetrics
        // Example: 1080 px at 400 xdpi is 2.7 in wide, and 2400 px at 400 ydpi is 6.0 in high, so
        // the diagonal is sqrt(7.29 + 36) ≈ 6.58 in.
        val width = metrics.widthPixels / metrics.xdpi.toDouble()
        val height = metrics.heightPixels / metrics.ydpi.toDouble()
        return sqrt(width * width + height * height)
    }
}
