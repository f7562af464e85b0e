/*
 * Gson model of one institution connection, as listed in CustomerInstitutionResponse.institutions.
 */
package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * A missing accountsCount key still reads 0, since the primitive Int field holds zero unless set,
 * matching the declared default.
 */
@Keep
data class ServiceInstitution(
    @Expose
    val accountsCount: Int = 0,

    @Expose
    val connectionId: String?,

    @Expose
    val institutionName: String?,

    @Expose
    val connectionStatus: String?,

    @Expose
    val expiration: String?,

    @Expose
    val accessToken: String?,

    @Expose
    val connectionErrorCode: String?
)
