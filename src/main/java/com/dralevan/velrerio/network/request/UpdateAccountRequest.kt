/*
 * Wraps the account update content under one exposed field, account.
 */
package com.dralevan.velrerio.network.request

import com.google.gson.annotations.Expose

data class UpdateAccountRequest(
    @Expose
    val account: UpdateAccountRequestContent
)
