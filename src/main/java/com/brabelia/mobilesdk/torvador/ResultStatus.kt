/*
 * Final result statuses keyed by lowercase strings; fromValue matches exactly, so "Complete" or
 * "quota_full" returns null.
 */
package com.brabelia.mobilesdk.torvador

enum class ResultStatus(val value: String) {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    SCREENED("screened"),
    QUOTA_FULL("quotafull"),
    ERROR("error");

    companion object {
        fun fromValue(value: String): ResultStatus? = values().firstOrNull { it.value == value }
    }
}
