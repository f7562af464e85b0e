/*
 * Wraps one user selection, defaulting to "continue", which can be turned into a JSONObject.
 */
package com.dralevan.lib_transmit.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class UserSelectionData(
  val userSelection: String? = "continue"
) {
  /**
   * Round-trips through Gson text, so a null selection is dropped and yields an empty object.
   */
  fun toJsonObject(): JSONObject {
    val json = Gson().toJson(this)
    return JSONObject(json)
  }

  companion object {
    const val ENROLLMENT_SKIP = "skipEnrollment"
    const val ENROLLMENT_CANCEL = "cancel"
  }
}
