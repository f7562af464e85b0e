/*
 * Reads the verifiedAccount object from a response body alongside the inherited StkBaseResponse
 * fields, leaving it null when absent.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class AuthenticateAccountResponse(
    @Expose
    val verifiedAccount: VerifiedAccountContent?
): StkBaseResponse()
