package com.dralevan.insights.personetics.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The data class that holds a list of events
 * [eventsInfoList] where an event is represented by EventInfo object
 */
@Keep
data class Event(
    @Expose
    val eventsInfoList: MutableList<EventInfo>
)
