/*
 * Request body that pairs a connectionId with a status string.
 */
package com.dralevan.plaid.network.model.request

import androidx.annotation.Keep

import com.dralevan.velrerio.network.AccountStatus as ExternalLinkDialog

import com.google.gson.annotations.Expose

/**
 * When no status is passed, it defaults to the ACTIVE constant's status, which is imported under
 * the local alias ExternalLinkDialog.
 */
@Keep
data class UpdatePlaidAccessTokenRequest(
    @Expose
    val connectionId: String,
    @Expose
    val status: String = ExternalLinkDialog.ACTIVE.status
)
