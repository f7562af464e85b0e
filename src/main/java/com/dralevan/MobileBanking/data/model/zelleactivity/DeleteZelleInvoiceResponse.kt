/*
 * Gson model of a delete result with a status code and description. Since the fields have no
 * @SerializedName, the JSON keys are the field names statusCode and statusDescription.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class DeleteZelleInvoiceResponse {
    @Expose
    private var statusCode: String? = null

    @Expose
    private var statusDescription: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteZelleInvoiceResponse) return false

        if (statusCode != other.statusCode) return false
        if (statusDescription != other.statusDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in statusCode first, then statusDescription, with factor 31. A null field
        // contributes 0.
        var result = statusCode.hashCode()
        result = 31 * result + statusDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteZelleInvoiceResponse(statusCode=$statusCode, statusDescription=$statusDescription)"
    }


}
