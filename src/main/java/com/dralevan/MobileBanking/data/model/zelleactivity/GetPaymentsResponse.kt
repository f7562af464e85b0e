/*
 * Gson model for a paged payments list: pagination data plus payment groups. Both properties can
 * be read publicly but can only be set inside the class, so their values come from deserialization
 * rather than from callers.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.SerializedName
import app.model.customer.Pagination

class GetPaymentsResponse {


    var pagination: Pagination? = null
        private set

    /**
     * The JSON key differs from the property name, and this annotation maps "recordGroup" onto
     * paymentsGroups.
     */
    @SerializedName("recordGroup")
    var paymentsGroups: List<PaymentsGroup>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPaymentsResponse) return false

        if (pagination != other.pagination) return false
        if (paymentsGroups != other.paymentsGroups) return false

        return true
    }

    override fun hashCode(): Int {
        // A null pagination or group list contributes 0 to the hash.
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (paymentsGroups?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetPaymentsResponse(pagination=$pagination, paymentsGroups=$paymentsGroups)"
    }


}
