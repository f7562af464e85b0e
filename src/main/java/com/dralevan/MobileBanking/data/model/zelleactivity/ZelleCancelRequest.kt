/*
 * Describes one cancel action on an invoice. Every field defaults to null, so callers name only
 * the fields they need. Equality, hashing and toString cover all five fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class ZelleCancelRequest(
    @Expose private val type: String? = null,
    @Expose private val invoiceId: Int? = null,
    @Expose private val action: String? = null,
    @Expose private val isPaid: Boolean? = null,
    @Expose private val messageBodyPvtEncrypt: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZelleCancelRequest) return false

        if (type != other.type) return false
        if (invoiceId != other.invoiceId) return false
        if (action != other.action) return false
        if (isPaid != other.isPaid) return false
        if (messageBodyPvtEncrypt != other.messageBodyPvtEncrypt) return false

        return true
    }

    /**
     * Combines the fields with a factor of 31 in declaration order, and nulls add 0. A
     * ZelleCancelRequest() with no arguments therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (invoiceId?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (isPaid?.hashCode() ?: 0)
        result = 31 * result + (messageBodyPvtEncrypt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZelleCancelRequest(type=$type, invoiceId=$invoiceId, action=$action, isPaid=$isPaid, messageBodyPvtEncrypt=$messageBodyPvtEncrypt)"
    }

}
