/*
 * Maps each reported status string to a constant; Status compares its raw text against value,
 * ignoring case.
 */
package com.dralevan.statustracker.model

import androidx.annotation.Keep

@Keep
enum class EnumStatus(val value: String) {
    REQUESTED("Requested"),
    REVIEWING("Reviewing"),
    PROCESSING("Processing"),
    VERIFICATION_REQUIRED("VerificationRequired"),
    CANCELED("Canceled"),
    CONFIRMED("Confirmed"),
    SENT("Sent"),
    IN_PROCESSS("InProcess"),
    COMPLETED("Completed"),
    SHIPPED("Shipped"),
    /**
     * Fallback when no other value matches.
     */
    INVALID("");

    val `val`: String
        get() = value
}
