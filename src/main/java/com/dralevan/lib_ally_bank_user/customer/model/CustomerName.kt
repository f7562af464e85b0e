package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Gson maps these fields by name; prefix and suffix are never used in fullName, and a blank middle
 * name adds no extra space.
 */
@Keep
data class CustomerName(
    @Expose
    val first: String,
    @Expose
    val middle: String?,
    @Expose
    val last: String,
    @Expose
    val prefix: String?,
    @Expose
    val suffix: String?
) {
    /**
     * Returns the full name, leaving out the middle name when it is null or empty.
     */
    val fullName: String
        get() = if (middle == null || middle.isEmpty()) {
            "$first $last"
        } else {
            "$first $middle $last"
        }
}
