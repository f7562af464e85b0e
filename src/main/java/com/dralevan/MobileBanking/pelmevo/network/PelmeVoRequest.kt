/*
 * Gson request body with one exposed product id field.
 */
package com.dralevan.MobileBanking.pelmevo.network

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

data class PelmeVoRequest(
    @Expose @Keep private val productId: String
)
