/*
 * Wraps a response's account list on top of the shared StkBaseResponse fields; the list is null
 * when the key is absent.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class AccountsResponse(
    @Expose
    val accounts: List<AccountResponse>?
) : StkBaseResponse()
