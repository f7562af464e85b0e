/*
 * Request body holding one exposed publicToken string for Gson.
 */
package com.dralevan.plaid.network.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CreatePlaidAccessTokenRequest(
    @Expose
    val publicToken: String
)
