/*
 * Gson model holding one wait time each for the call, callback and email channels.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Keep stops code shrinking from removing or renaming fields that Gson sets by reflection.
 */
@Keep
data class ApigeeCallWaitTime(
    @Expose val call: ApigeeWaitTime,
    @Expose val callback: ApigeeWaitTime,
    @Expose val email: ApigeeWaitTime
)
