package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat as SelfPermissionChecker

object PermissionChecker {
    private val TAG = PermissionChecker::class.java.simpleName
    val tag: String
        get() = TAG

    /**
     * Returns 0 when granted, otherwise -1 or the checker's own value for a single permission.
     */
    fun checkPermissionStatus(context: Context?, permissionType: PermissionGroup): Int {
        var permissionStatus = -1
        // With several permissions and a null context the filter keeps all, so the group reports
        // -1 without any check.
        if (permissionType.getPermission().size > 1) {
            // A group counts as granted (0) when no permission is found denied; without a context all count as denied
            val notGrantedPermissions =
                permissionType.getPermission().filter { permission ->
                    context == null || SelfPermissionChecker.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                }
            if (notGrantedPermissions.isEmpty()) permissionStatus = 0
        } else if (context != null) {
            // For a single permission the checker's value is returned as is.
            permissionStatus = SelfPermissionChecker.checkSelfPermission(
                context,
                permissionType.getPermission().first()
            )
        }
        return permissionStatus
    }

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        SelfPermissionChecker.checkSelfPermission(context, permission)

    fun isAllGranted(grantResults: IntArray): Boolean {
        // An empty array counts as denied, which covers an interrupted request.
        return if (grantResults.isEmpty()) false else grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
