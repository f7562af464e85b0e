/*
 * Reads the device model and manufacturer from the platform build fields, and returns an empty
 * string when a value is null or blank.
 */
package app.format

import android.os.Build

object DeviceInfo2 {
    var enabled = true

    fun getModel(): String {
        val model = Build.MODEL
        return if (model.isNullOrBlank()) {
            ""
        } else {
            model
        }
    }

    fun getManufacturer(): String {
        val manufacturer = Build.MANUFACTURER
        return if (manufacturer.isNullOrBlank()) {
            ""
        } else {
            manufacturer
        }
    }
}
