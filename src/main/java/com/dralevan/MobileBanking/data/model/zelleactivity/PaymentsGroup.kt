/*
 * Wraps the list of payments in a group. Through Gson, the list comes from the JSON key "record".
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.SerializedName

class PaymentsGroup {
    /**
     * Gson maps the JSON key "record" to this property despite the different name.
     */
    @SerializedName("record")
    var paymentList: List<Payment>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentsGroup) return false
        // Lists compare element by element, so equal contents mean equal groups.
        if (paymentList != other.paymentList) return false
        return true
    }

    override fun hashCode(): Int = paymentList?.hashCode() ?: 0
    override fun toString(): String = "PaymentsGroup(paymentList=$paymentList)"
}
