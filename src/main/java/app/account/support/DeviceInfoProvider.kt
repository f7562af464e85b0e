/*
 * Reports device facts through UserStatus: isEnabled returns isKindle, and getName returns the OS
 * version.
 */
package app.account.support

import app.user.UserStatus

internal object DeviceInfoProvider : UserStatus {

    override fun isEnabled(): Boolean = StringUtils.isKindle()

    override fun getName(): String {
        return StringUtils.getDeviceOsVersion()
    }
}
