/*
 * Model pairing an invoice id with an isVerifyOnly flag. The flag is held as a String, not a
 * Boolean. Both are written under their own JSON names and default to null.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteInvoice(
        @SerializedName("isVerifyOnly")
        @Expose
        private var isVerifyOnly: String? = null,

        @SerializedName("invoiceId")
        @Expose
        private var invoiceId: String? = null
) {

    /**
     * Value equality over both fields, kept in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteInvoice) return false

        if (isVerifyOnly != other.isVerifyOnly) return false
        if (invoiceId != other.invoiceId) return false

        return true
    }

    /**
     * 31-based combination with 0 for null, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = isVerifyOnly?.hashCode() ?: 0
        result = 31 * result + (invoiceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeleteInvoice(isVerifyOnly=$isVerifyOnly, invoiceId=$invoiceId)"
    }

}
