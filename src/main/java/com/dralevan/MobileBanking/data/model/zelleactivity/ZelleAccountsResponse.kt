/*
 * Wraps the single deposit object of an accounts reply, and delegates equality, hashing and text
 * form to it.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class ZelleAccountsResponse {

    @Expose
    private var deposit: Deposit? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZelleAccountsResponse) return false

        if (deposit != other.deposit) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a response with no deposit
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return deposit.hashCode()
    }

    override fun toString(): String {
        return "ZelleAccountsResponse(deposit=$deposit)"
    }
}
