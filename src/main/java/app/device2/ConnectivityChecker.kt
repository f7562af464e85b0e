package app.device2

import android.content.Context
import app.format.DeviceUtils

/** Whether the device is online, asked before the survey respondents are uploaded. */
object ConnectivityChecker {
    @JvmStatic
    fun isConnected(context: Context): Boolean = DeviceUtils.isNetworkConnected(context)
}

/** Whether the network is available, asked before a survey request is sent. */
object NetworkChecker {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = DeviceUtils.isNetworkConnected(context)
}
