/*
 * Holds the optional transfer-details object of a payment-detail response. Equality, hashing and
 * toString all depend on that single value.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

class PaymentDetailResponse {
    /**
     * Get PopTransferDetails of payment detail.
     *
     * @return popTransfersDetails
     */
    var popTransferDetails: PopTransferDetails? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetailResponse) return false
        // Compares by value, and two null details count as equal.
        if (popTransferDetails != other.popTransferDetails) return false
        return true
    }

    /**
     * A null value hashes to 0, consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = popTransferDetails?.hashCode() ?: 0
    override fun toString(): String = "PaymentDetailResponse(popTransferDetails=$popTransferDetails)"
}
