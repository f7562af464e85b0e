/*
 * Holds the key request and certificate URLs of a FairPlay key system, built from a URL map.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep

@Keep
class FAIR_PLAY_DRM
internal constructor(val keyRequestUrl: String, val certificateUrl: String) :
    BrightCoveKeySystemDRM("com.apple.fps.1_0") {
  companion object {
    /**
     * Throws IllegalArgumentException if either key is missing; other map entries are ignored.
     */
    fun fromUrlMap(urlMap: Map<String, String>): FAIR_PLAY_DRM {
      val keyRequestUrl =
          urlMap["key_request_url"] ?: throw IllegalArgumentException("key_request_url == null")
      val certificateUrl =
          urlMap["certificate_url"] ?: throw IllegalArgumentException("certificate_url == null")

      return FAIR_PLAY_DRM(keyRequestUrl, certificateUrl)
    }
  }
}
