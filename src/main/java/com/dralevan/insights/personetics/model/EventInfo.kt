package com.dralevan.insights.personetics.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The data class that encapsulates EventInfo object and parameters
 * [eventDateTime] date and time of the event
 * [type] type of event in client application
 * [params] @see EventParameters
 */
@Keep
data class EventInfo(
    @Expose
    val eventDateTime: String,
    @Expose
    val type: String,
    @Expose
    val params: EventParameters
)
