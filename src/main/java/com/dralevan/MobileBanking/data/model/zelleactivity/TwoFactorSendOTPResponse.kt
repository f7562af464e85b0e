/*
 * Carries the reply to a passcode request: a status code, a description, an optional questions
 * object, and counts of remaining resend and validation attempts. Every field except the questions
 * object is a nullable string. Nothing in this class assigns the fields beyond their null
 * defaults, so their values come from deserialization.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class TwoFactorSendOTPResponse {
    @Expose
    @JvmField val statusCode: String? = null

    /**
     * Returns the count as the raw string, or null when it was not set, so callers must parse it
     * themselves.
     */
    fun getRemainingResentAttempts(): String? {
        return remainingResentAttempts
    }

    fun getRemainingValidationAttempts(): String? {
        return remainingValidationAttempts
    }

    fun getStatusCode(): String? {
        return statusCode
    }

    @Expose
    private var statusDescription: String? = null

    @Expose
    private var oowQuestions: OOWQuestions? = null

    @Expose
    @JvmField val remainingResentAttempts: String? = null

    @Expose
    @JvmField val remainingValidationAttempts: String? = null

    /**
     * Equality and hashing cover all five exposed fields, including the private description and
     * questions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TwoFactorSendOTPResponse) return false

        if (statusCode != other.statusCode) return false
        if (statusDescription != other.statusDescription) return false
        if (oowQuestions != other.oowQuestions) return false
        if (remainingResentAttempts != other.remainingResentAttempts) return false
        if (remainingValidationAttempts != other.remainingValidationAttempts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusCode?.hashCode() ?: 0
        result = 31 * result + (statusDescription?.hashCode() ?: 0)
        result = 31 * result + (oowQuestions?.hashCode() ?: 0)
        result = 31 * result + (remainingResentAttempts?.hashCode() ?: 0)
        result = 31 * result + (remainingValidationAttempts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TwoFactorSendOTPResponse(statusCode=$statusCode, statusDescription=$statusDescription, oowQuestions=$oowQuestions, remainingResentAttempts=$remainingResentAttempts, remainingValidationAttempts=$remainingValidationAttempts)"
    }

}
