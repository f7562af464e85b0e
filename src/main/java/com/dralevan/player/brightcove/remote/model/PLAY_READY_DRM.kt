/*
 * Holds the license URL of a PlayReady key system, built from a URL map by fromUrlMap.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep

@Keep
class PLAY_READY_DRM internal constructor(val licenseUrl: String) :
    BrightCoveKeySystemDRM("com.microsoft.playready") {
  companion object {
    /**
     * A missing license_url throws IllegalArgumentException; other entries are ignored.
     */
    fun fromUrlMap(urlMap: Map<String, String>): PLAY_READY_DRM {
      val licenseUrl =
          urlMap["license_url"] ?: throw IllegalArgumentException("license_url == null")

      return PLAY_READY_DRM(licenseUrl)
    }
  }
}
