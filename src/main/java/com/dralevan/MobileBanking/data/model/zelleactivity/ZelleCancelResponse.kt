/*
 * Holds the status code and description returned after a cancel request, and compares and hashes
 * by both fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class ZelleCancelResponse {
    @Expose
    private var statusCode: String? = null
    @Expose
    private var statusDescription: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZelleCancelResponse) return false

        if (statusCode != other.statusCode) return false
        if (statusDescription != other.statusDescription) return false

        return true
    }

    /**
     * These calls resolve to Kotlin's nullable hashCode extension, which gives 0 for null, so a
     * response with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = statusCode.hashCode()
        result = 31 * result + statusDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZelleCancelResponse(statusCode=$statusCode, statusDescription=$statusDescription)"
    }
}
