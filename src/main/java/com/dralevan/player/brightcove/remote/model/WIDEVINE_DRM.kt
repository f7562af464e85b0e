/*
 * Holds the license URL of a Widevine key system, built from a URL map by fromUrlMap.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep

@Keep
class WIDEVINE_DRM internal constructor(val licenseUrl: String) :
    BrightCoveKeySystemDRM("com.widevine.alpha") {
  companion object {
    /**
     * A missing license_url throws IllegalArgumentException; other entries are ignored.
     */
    fun fromUrlMap(urlMap: Map<String, String>): WIDEVINE_DRM {
      val licenseUrl =
          urlMap["license_url"] ?: throw IllegalArgumentException("license_url == null")

      return WIDEVINE_DRM(licenseUrl)
    }
  }
}
