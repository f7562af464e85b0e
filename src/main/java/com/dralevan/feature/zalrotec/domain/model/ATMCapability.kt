/*
 * A three-state ATM feature flag that Gson reads from the JSON strings "Unknown", "Yes" and "No".
 */
package com.dralevan.feature.zalrotec.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ATMCapability {

    @SerializedName("Unknown")
    UNKNOWN,

    @SerializedName("Yes")
    YES,

    @SerializedName("No")
    NO
}
