/*
 * Gson model for one invoice's outcome, with a status code and description read from the JSON keys
 * named in the annotations. Value equality covers both fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteInvoiceResponse {

    @SerializedName("statusCode")
    @Expose
    private var statusCode: String? = null

    @SerializedName("statusDescription")
    @Expose
    private var statusDescription: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteInvoiceResponse) return false

        // Both fields must match for two results to be equal. The order of the checks does not
        // change the outcome.
        if (statusDescription != other.statusDescription) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Either field may be null, and the nullable hashCode extension gives 0 for it. For
        // example, with both fields null the result is 31*0+0 = 0.
        var result = statusDescription.hashCode()
        result = 31 * result + statusCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteInvoiceResponse(statusDescription=$statusDescription, statusCode=$statusCode)"
    }


}
