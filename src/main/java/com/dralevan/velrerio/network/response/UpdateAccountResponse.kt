/*
 * Extends StkBaseResponse with a non-nullable accounts field holding an
 * UpdateAccountResponseContent.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

data class UpdateAccountResponse(
    @Expose val accounts: UpdateAccountResponseContent
) : StkBaseResponse()
