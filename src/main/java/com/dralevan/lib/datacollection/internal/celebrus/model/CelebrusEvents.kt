/*
 * Wraps a list of events, each a map of strings, for Gson.
 */
package com.dralevan.lib.datacollection.internal.celebrus.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CelebrusEvents(
  @Expose
  val events: List<Map<String, String>>
)
