/*
 * Error details from a failed login, with optional nested sections.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

/**
 * Without SerializedName, Gson uses these snake_case names as keys; missing integers stay 0,
 * except retries_left, which stays -1.
 */
@Keep
data class LoginErrorResponse(
    val status: String? = null,
    val assertion_error_code: Int = 0,
    val body: String? = null,
    val source: SourceData? = null,
    val reason: ReasonType? = null,
    val server_error_code: Int = 0,
    val server_error_message: String? = null,
    val rejection_data: RejectionData? = null,
    val state: String? = null,
    val failure_data: FailureData? = null,
    val additional_data: AdditionalData? = null,
    val public_properties: PublicPropertiesData? = null,
    val retries_left: Int = -1
)
