/*
 * Requests runtime permissions for a PermissionGroup and handles the results. The request
 * functions first call PermissionChecker.checkPermissionStatus. A result of -1 starts a system
 * request with the group's request code, 0 runs onGranted at once, and any other value does
 * nothing. handlePermissionResult takes the grant results and runs onGranted or onDenied, then
 * logs whether a rationale may still be shown. The PermissionHelper object adapts Runnable
 * callbacks for Java callers.
 */
package app.permission

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.support.Logger

fun FragmentActivity?.handlePermissionResult(
    permissionType: PermissionGroup,
    grantResults: IntArray,
    onGranted: (() -> Unit)? = null,
    onDenied: (() -> Unit)? = null,
    flag: Boolean = false
) {
    // Every grant result must be granted; a multi-permission request with any denial counts as
    // denied.
    if (PermissionChecker.isAllGranted(grantResults)) {
        Logger.info(
            PermissionChecker.tag,
            permissionType.getPermission().joinToString() + " Granted"
        )
        onGranted?.invoke()
    } else {
        // onDenied runs before the rationale check, so it fires for both a temporary and a
        // permanent denial.
        onDenied?.invoke()
        // A null activity counts as showing a rationale, so the "Denied" message is logged instead
        // of "Always Denied".
        if (this?.let {
                shouldShowRationale(
                    it,
                    permissionType
                )
            } == true
        ) {
            Logger.info(
                PermissionChecker.tag,
                permissionType.getPermission().joinToString() + " Denied"
            )
        } else {
            Logger.info(
                PermissionChecker.tag,
                permissionType.getPermission().joinToString() + " Always Denied"
            )
        }
    }
}

fun requestPermissionFromFragment(
    fragment: Fragment?,
    permissionType: PermissionGroup,
    onGranted: (() -> Unit)?
) {
    // requireContext throws if the fragment is not attached. A null fragment gives a null context,
    // so the status is -1 and the safe call below skips the request.
    val context: Context? = fragment?.requireContext()
    // Example: a one-permission group that is already granted returns 0 and runs onGranted. If it
    // is denied, the check returns PERMISSION_DENIED, which is -1, so a request starts.
    when (PermissionChecker.checkPermissionStatus(context, permissionType)) {
        -1 -> {
            fragment?.requestPermissions(
                permissionType.getPermission(),
                permissionType.getRequestCode()
            )
        }
        0 -> {
            onGranted?.invoke()
        }
        else -> {}
    }
}

fun requestPermissionFromActivity(
    activity: FragmentActivity?,
    permissionType: PermissionGroup,
    onGranted: (() -> Unit)?
) {
    when (PermissionChecker.checkPermissionStatus(activity, permissionType)) {
        -1 -> {
            activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    permissionType.getPermission(),
                    permissionType.getRequestCode()
                )
            }
        }
        0 -> {
            onGranted?.invoke()
        }
        else -> {}
    }
}

/**
 * Only the group's first permission is checked. After a denial, false means the user blocked
 * further prompts.
 */
private fun shouldShowRationale(
    activity: FragmentActivity?,
    permissionGroup: PermissionGroup
): Boolean {
    return activity == null || ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        permissionGroup.getPermission()[0]
    )
}

/**
 * The same requests for callers that name PermissionHelper, Java ones included (callbacks as
 * Runnable).
 */
object PermissionHelper {
    /**
     * A Runnable is wrapped in a lambda only when it is present, so a null callback stays null.
     */
    @JvmStatic
    fun requestPermissionFromFragment(fragment: Fragment?, permissionType: PermissionGroup, onGranted: Runnable?) =
        app.permission.requestPermissionFromFragment(fragment, permissionType, onGranted?.let { r -> { r.run() } })

    @JvmStatic
    fun requestPermissionFromActivity(activity: FragmentActivity?, permissionType: PermissionGroup, onGranted: Runnable?) =
        app.permission.requestPermissionFromActivity(activity, permissionType, onGranted?.let { r -> { r.run() } })

    @JvmStatic
    fun handlePermissionResult(
        activity: FragmentActivity?,
        permissionType: PermissionGroup,
        grantResults: IntArray,
        onGranted: Runnable?,
        onDenied: Runnable?,
        flag: Boolean
    ) = activity.handlePermissionResult(
        permissionType, grantResults, onGranted?.let { r -> { r.run() } }, onDenied?.let { r -> { r.run() } }, flag
    )
}
