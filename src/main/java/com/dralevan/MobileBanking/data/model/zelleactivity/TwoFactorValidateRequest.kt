/*
 * Holds the six values sent to validate a one-time passcode. The constructor parameters are copied
 * into private @Expose fields. Unlike the send request, the token, option and code fields here are
 * named phoneToken, type and otp. Equality, hashing and toString all read the same six fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class TwoFactorValidateRequest(
    fromAccountId: String?,
    paymentSpeed: String?,
    referenceId: String?,
    phoneToken: String?,
    type: String?,
    otp: String?
) {

    @Expose
    private var fromAccountId: String? = fromAccountId

    @Expose
    private var paymentSpeed: String? = paymentSpeed

    @Expose
    private var referenceId: String? = referenceId

    @Expose
    private var phoneToken: String? = phoneToken

    @Expose
    private var type: String? = type

    @Expose
    private var otp: String? = otp

    /**
     * Compares all six fields with null-safe equality, so two requests with nulls in the same
     * places are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TwoFactorValidateRequest) return false

        if (fromAccountId != other.fromAccountId) return false
        if (paymentSpeed != other.paymentSpeed) return false
        if (referenceId != other.referenceId) return false
        if (phoneToken != other.phoneToken) return false
        if (type != other.type) return false
        if (otp != other.otp) return false

        return true
    }

    /**
     * Null fields add 0 before each multiplication by 31. If only otp is set, the result is 31·0 +
     * otp's hash, which is simply otp's hash.
     */
    override fun hashCode(): Int {
        var result = fromAccountId?.hashCode() ?: 0
        result = 31 * result + (paymentSpeed?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (phoneToken?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (otp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TwoFactorValidateRequest(fromAccountId=$fromAccountId, paymentSpeed=$paymentSpeed, referenceId=$referenceId, phoneToken=$phoneToken, type=$type, otp=$otp)"
    }

}
