/*
 * Booster states that Gson maps from capitalised JSON strings, with isActive true only for ACTIVE.
 */
package com.dralevan.velrerio.network

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
enum class BoosterStatus {
    @SerializedName("Active")
    ACTIVE,

    @SerializedName("Inactive")
    INACTIVE,

    @SerializedName("Suspended")
    SUSPENDED,

    @SerializedName("Pending")
    PENDING,

    @SerializedName("Disabled")
    DISABLED;

    val isActive: Boolean
        get() = this == ACTIVE

    /**
     * Lowercases the constant name and then capitalises its first letter in the US locale, so
     * SUSPENDED prints as Suspended, the same text as its serialized name; the fixed locale keeps
     * the result from changing with the device language.
     */
    @SuppressLint("DefaultLocale")
    override fun toString(): String = name.lowercase(Locale.US).replaceFirstChar { it.uppercase(Locale.US) }
}
