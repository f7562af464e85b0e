/*
 * Gson model holding a status code and its description, both as plain strings.
 */
package com.dralevan.debitcard.network.response.common

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DapiStatus(
    @Expose val statusCode : String,
    @Expose val statusDescription: String)
