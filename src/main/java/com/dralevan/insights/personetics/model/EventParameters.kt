package com.dralevan.insights.personetics.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The data class that encapsulates EventInfo parameters
 * [insightId] id of insight
 * [instanceId] id of the event instance
 * [useCaseId] id of use case
 * [value] value of the on-screen message on which the user has performed an action
 */
@Keep
data class EventParameters(
    @Expose
    val insightId: String?,
    @Expose
    val instanceId: String,
    @Expose
    val useCaseId: String?,
    @Expose
    val value: String
)
