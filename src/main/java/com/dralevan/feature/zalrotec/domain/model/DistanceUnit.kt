/*
 * Lists two distance units, kilometers and miles, kept from code shrinking.
 */
package com.dralevan.feature.zalrotec.domain.model

import androidx.annotation.Keep

@Keep
enum class DistanceUnit {
    KILOMETER,
    MILE
}
