/*
 * Lists the location kinds. With no @SerializedName, Gson matches JSON values to constant names
 * exactly.
 */
package com.dralevan.feature.zalrotec.domain.model

import androidx.annotation.Keep

@Keep
enum class LocationType {
    ATM,
    ALLPOINT,
    CASHBACK
}
