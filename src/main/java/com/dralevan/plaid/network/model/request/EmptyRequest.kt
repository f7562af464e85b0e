/*
 * Request body with one exposed field that defaults to the literal "empty".
 */
package com.dralevan.plaid.network.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class EmptyRequest(
    @Expose
    val empty: String = "empty"
)
