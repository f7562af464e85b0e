// Stand-in for the device-profiling SDK (risk-based authentication device data collector).
// It collects the raw device data as a JSON string: no SIM id ("-1") and no Wi-Fi MAC address
// are readable here; a timestamp is added when the set-up options ask for it.
package deviceprofile

import android.content.Context
import org.json.JSONObject
import java.util.Properties

class DeviceProfiler private constructor() {
    private var options: Properties? = null

    fun initialize(setUpOptions: Properties) {
        options = setUpOptions
    }

    fun collectInfo(): String {
        val json = JSONObject()
        json.put("SIM_ID", "-1")
        json.put("WiFiMacAddress", "")
        if (options?.getProperty("Add-timestamp-key") == "1") {
            json.put("Timestamp", System.currentTimeMillis())
        }
        return json.toString()
    }

    fun destroy() {
        options = null
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DeviceProfiler = DeviceProfiler()
    }
}
