/*
 * Holds the six values sent when requesting a one-time passcode. Each field is marked @Expose, so
 * Gson set up to honor that annotation serializes it. The fields are private and are read only by
 * equality, hashing and toString, which all cover the same six fields in declaration order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class TwoFactorSendOTPRequest(
    @Expose
    private val fromAccountId: String?,
    @Expose
    private val paymentSpeed: String?,
    @Expose
    private val referenceId: String?,
    @Expose
    private val deliveryToken: String?,
    @Expose
    private val deliveryOption: String?,
    @Expose
    private val otpCode: String?,

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TwoFactorSendOTPRequest) return false

        if (fromAccountId != other.fromAccountId) return false
        if (paymentSpeed != other.paymentSpeed) return false
        if (referenceId != other.referenceId) return false
        if (deliveryToken != other.deliveryToken) return false
        if (deliveryOption != other.deliveryOption) return false
        if (otpCode != other.otpCode) return false

        return true
    }

    /**
     * Combines the fields with a factor of 31 in declaration order, and a null field adds 0. A
     * request with every field null therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var result = fromAccountId?.hashCode() ?: 0
        result = 31 * result + (paymentSpeed?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (deliveryToken?.hashCode() ?: 0)
        result = 31 * result + (deliveryOption?.hashCode() ?: 0)
        result = 31 * result + (otpCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TwoFactorSendOTPRequest(fromAccountId=$fromAccountId, paymentSpeed=$paymentSpeed, referenceId=$referenceId, deliveryToken=$deliveryToken, deliveryOption=$deliveryOption, otpCode=$otpCode)"
    }

}
