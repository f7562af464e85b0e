/*
 * Gson wrapper holding the list of Event entries read from the JSON key event.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EventHandlingFlag(
    @SerializedName("event")
    @Expose
    val event: List<Event>
)
