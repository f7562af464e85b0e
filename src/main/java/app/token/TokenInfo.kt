/*
 * Describes a read-only, nested payload: a TokenInfo holds optional lists of PhoneToken and
 * EmailToken, and each token carries verification counters and flags plus an optional PhoneInfo or
 * EmailInfo. Every field is a val marked with Gson's @Expose, and no shown code assigns it after
 * its initializer, so any value other than the initial null, false or empty string must be set
 * reflectively, for example by Gson during deserialization. Each of the five classes overrides
 * equals, hashCode and toString over all of its own fields. Comparing two TokenInfo objects
 * therefore walks down through the lists into every token and its info object.
 */
package app.token

import com.google.gson.annotations.Expose

/**
 * Both lists are nullable, and a null list is not equal to an empty one, so equality tells an
 * absent list apart from an empty one.
 */
class TokenInfo {
    @Expose
    val phoneTokens: List<PhoneToken>? = null

    @Expose
    val emailTokens: List<EmailToken>? = null

    /**
     * The identity check short-circuits. The `is` check then smart-casts `o`, and because Kotlin
     * classes are final by default it only matches TokenInfo itself. List equality is element-wise
     * and order-sensitive, so it relies on PhoneToken.equals and EmailToken.equals.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TokenInfo) return false
        val other = o
        if (phoneTokens != other.phoneTokens) return false
        return if (emailTokens != other.emailTokens) false else true
    }

    /**
     * Combines the two list hashes with the usual multiply-by-31 scheme, with null counting as 0.
     * For example, an empty phoneTokens list (whose List hash is 1) and a null emailTokens give 31
     * * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = phoneTokens?.hashCode() ?: 0
        result = 31 * result + (emailTokens?.hashCode() ?: 0)
        return result
    }

    /**
     * The output nests each token's own toString, so every field of every level, private ones
     * included, appears in the string.
     */
    override fun toString(): String {
        return "TokenInfo(phoneTokens=" + phoneTokens + ", emailTokens=" + emailTokens + ")"
    }

    /**
     * All fields are nullable, so null is a distinct value for equality and hashing, and an unset
     * count is not the same as 0.
     */
    class PhoneToken {
        @Expose
        val phoneNumberPvtEncrypt: String? = null

        @Expose
        val validationStatus: String? = null

        @Expose
        val isTcpaAccepted: Boolean? = null

        @Expose
        val isVerificationCodeSent: Boolean? = null

        @Expose
        val remainingResentAttempts: Int? = null

        @Expose
        val remainingValidationAttempts: Int? = null

        @Expose
        val isCodeExpired: Boolean? = null

        @Expose
        val isAutoDepositAccountSetup: Boolean? = null

        @Expose
        val phoneInfo: PhoneInfo? = null

        /**
         * Compares fields in declaration order and returns false at the first mismatch. The boxed
         * Boolean? and Int? fields compare by value with ==, and null equals only null.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PhoneToken) return false
            val other = o
            if (phoneNumberPvtEncrypt != other.phoneNumberPvtEncrypt) return false
            if (validationStatus != other.validationStatus) return false
            if (isTcpaAccepted != other.isTcpaAccepted) return false
            if (isVerificationCodeSent != other.isVerificationCodeSent) return false
            if (remainingResentAttempts != other.remainingResentAttempts) return false
            if (remainingValidationAttempts != other.remainingValidationAttempts) return false
            if (isCodeExpired != other.isCodeExpired) return false
            if (isAutoDepositAccountSetup != other.isAutoDepositAccountSetup) return false
            return if (phoneInfo != other.phoneInfo) false else true
        }

        /**
         * A nullable Boolean hashes through java.lang.Boolean, giving 1231 for true and 1237 for
         * false, while null adds 0. With only isTcpaAccepted set to true, the value after that
         * step is 1231. It is then multiplied by 31 six more times, so the result wraps silently
         * in Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = phoneNumberPvtEncrypt?.hashCode() ?: 0
            result = 31 * result + (validationStatus?.hashCode() ?: 0)
            result = 31 * result + (isTcpaAccepted?.hashCode() ?: 0)
            result = 31 * result + (isVerificationCodeSent?.hashCode() ?: 0)
            result = 31 * result + (remainingResentAttempts?.hashCode() ?: 0)
            result = 31 * result + (remainingValidationAttempts?.hashCode() ?: 0)
            result = 31 * result + (isCodeExpired?.hashCode() ?: 0)
            result = 31 * result + (isAutoDepositAccountSetup?.hashCode() ?: 0)
            result = 31 * result + (phoneInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PhoneToken(phoneNumberPvtEncrypt=" + phoneNumberPvtEncrypt + ", validationStatus=" + validationStatus + ", isTcpaAccepted=" + isTcpaAccepted + ", isVerificationCodeSent=" + isVerificationCodeSent + ", remainingResentAttempts=" + remainingResentAttempts + ", remainingValidationAttempts=" + remainingValidationAttempts + ", isCodeExpired=" + isCodeExpired + ", isAutoDepositAccountSetup=" + isAutoDepositAccountSetup + ", phoneInfo=" + phoneInfo + ")"
        }

        /**
         * Mixes nullable fields with non-null fields that have defaults. A default false or empty
         * string still takes part in equals, hashCode and toString like any other value.
         */
        class PhoneInfo {
            @Expose
            val phoneId: String? = null

            @Expose
            val phoneType: String? = null

            @Expose
            val pendingPaymentsCount: Int? = null

            @Expose
            val pendingRequestsCount: Int? = null

            @Expose
            val verifiedPhoneType: String? = null

            /**
             * activityStatus, personSuspendedStatus and autoDepositDisplayName are private, so
             * outside code can only see them through equals, hashCode and toString. Two PhoneInfo
             * objects can differ only in these fields and still compare unequal.
             */
            @Expose
            private val activityStatus: String? = null

            @Expose
            private val personSuspendedStatus: Boolean = false

            @Expose
            val isTokenAtAnotherFi: Boolean = false

            @Expose
            val isTokenRestricted: Boolean = false

            @Expose
            private val autoDepositDisplayName: String = ""

            @Expose
            val autoDepositAccountId: String = ""

            @Expose
            val fiName: String = ""

            /**
             * Checks all twelve fields, the private ones included, so adding a field means
             * extending this method, hashCode and toString together to keep them consistent.
             */
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is PhoneInfo) return false
                val other = o
                if (phoneId != other.phoneId) return false
                if (phoneType != other.phoneType) return false
                if (pendingPaymentsCount != other.pendingPaymentsCount) return false
                if (pendingRequestsCount != other.pendingRequestsCount) return false
                if (verifiedPhoneType != other.verifiedPhoneType) return false
                if (activityStatus != other.activityStatus) return false
                if (personSuspendedStatus != other.personSuspendedStatus) return false
                if (isTokenAtAnotherFi != other.isTokenAtAnotherFi) return false
                if (isTokenRestricted != other.isTokenRestricted) return false
                if (autoDepositDisplayName != other.autoDepositDisplayName) return false
                if (autoDepositAccountId != other.autoDepositAccountId) return false
                return if (fiName != other.fiName) false else true
            }

            /**
             * The non-null flags add 1 or 0 directly, unlike the nullable Boolean fields in
             * PhoneToken, which add 1231 or 1237. For example, isTokenRestricted = true adds 1 at
             * its step. The non-null strings are hashed without a null guard.
             */
            override fun hashCode(): Int {
                var result = phoneId?.hashCode() ?: 0
                result = 31 * result + (phoneType?.hashCode() ?: 0)
                result = 31 * result + (pendingPaymentsCount?.hashCode() ?: 0)
                result = 31 * result + (pendingRequestsCount?.hashCode() ?: 0)
                result = 31 * result + (verifiedPhoneType?.hashCode() ?: 0)
                result = 31 * result + (activityStatus?.hashCode() ?: 0)
                result = 31 * result + if (personSuspendedStatus) 1 else 0
                result = 31 * result + if (isTokenAtAnotherFi) 1 else 0
                result = 31 * result + if (isTokenRestricted) 1 else 0
                result = 31 * result + autoDepositDisplayName.hashCode()
                result = 31 * result + autoDepositAccountId.hashCode()
                result = 31 * result + fiName.hashCode()
                return result
            }

            override fun toString(): String {
                return "PhoneInfo(phoneId=" + phoneId + ", phoneType=" + phoneType + ", pendingPaymentsCount=" + pendingPaymentsCount + ", pendingRequestsCount=" + pendingRequestsCount + ", verifiedPhoneType=" + verifiedPhoneType + ", activityStatus=" + activityStatus + ", personSuspendedStatus=" + personSuspendedStatus + ", isTokenAtAnotherFi=" + isTokenAtAnotherFi + ", isTokenRestricted=" + isTokenRestricted + ", autoDepositDisplayName=" + autoDepositDisplayName + ", autoDepositAccountId=" + autoDepositAccountId + ", fiName=" + fiName + ")"
            }
        }
    }

    /**
     * Has the same shape as PhoneToken but without isTcpaAccepted, and it nests an EmailInfo
     * instead of a PhoneInfo. All of its fields are nullable.
     */
    class EmailToken {
        @Expose
        val emailAddressPvtEncrypt: String? = null

        @Expose
        val validationStatus: String? = null

        @Expose
        val isVerificationCodeSent: Boolean? = null

        @Expose
        val remainingResentAttempts: Int? = null

        @Expose
        val remainingValidationAttempts: Int? = null

        @Expose
        val isCodeExpired: Boolean? = null

        @Expose
        val isAutoDepositAccountSetup: Boolean? = null

        @Expose
        val emailInfo: EmailInfo? = null

        /**
         * Compares the eight fields in declaration order and returns false at the first mismatch.
         * emailInfo equality then goes on into EmailInfo.equals.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is EmailToken) return false
            val other = o
            if (emailAddressPvtEncrypt != other.emailAddressPvtEncrypt) return false
            if (validationStatus != other.validationStatus) return false
            if (isVerificationCodeSent != other.isVerificationCodeSent) return false
            if (remainingResentAttempts != other.remainingResentAttempts) return false
            if (remainingValidationAttempts != other.remainingValidationAttempts) return false
            if (isCodeExpired != other.isCodeExpired) return false
            if (isAutoDepositAccountSetup != other.isAutoDepositAccountSetup) return false
            return if (emailInfo != other.emailInfo) false else true
        }

        /**
         * Uses the same 31-based fold as PhoneToken. Here isVerificationCodeSent is the third
         * field, so a true there adds 1231 at that step, before five more multiplications by 31.
         */
        override fun hashCode(): Int {
            var result = emailAddressPvtEncrypt?.hashCode() ?: 0
            result = 31 * result + (validationStatus?.hashCode() ?: 0)
            result = 31 * result + (isVerificationCodeSent?.hashCode() ?: 0)
            result = 31 * result + (remainingResentAttempts?.hashCode() ?: 0)
            result = 31 * result + (remainingValidationAttempts?.hashCode() ?: 0)
            result = 31 * result + (isCodeExpired?.hashCode() ?: 0)
            result = 31 * result + (isAutoDepositAccountSetup?.hashCode() ?: 0)
            result = 31 * result + (emailInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EmailToken(emailAddressPvtEncrypt=" + emailAddressPvtEncrypt + ", validationStatus=" + validationStatus + ", isVerificationCodeSent=" + isVerificationCodeSent + ", remainingResentAttempts=" + remainingResentAttempts + ", remainingValidationAttempts=" + remainingValidationAttempts + ", isCodeExpired=" + isCodeExpired + ", isAutoDepositAccountSetup=" + isAutoDepositAccountSetup + ", emailInfo=" + emailInfo + ")"
        }

        /**
         * Unlike PhoneInfo, activityStatus here is a non-null String with a default, and there is
         * no verifiedPhoneType or personSuspendedStatus. The private fields activityStatus and
         * autoDepositDisplayName are visible only through the overridden methods.
         */
        class EmailInfo {
            @Expose
            val emailType: String? = null

            @Expose
            val emailId: String? = null

            @Expose
            val pendingPaymentsCount: Int? = null

            @Expose
            val pendingRequestsCount: Int? = null

            @Expose
            private val activityStatus: String = ""

            @Expose
            val isTokenAtAnotherFi: Boolean = false

            @Expose
            val isTokenRestricted: Boolean = false

            @Expose
            private val autoDepositDisplayName: String = ""

            @Expose
            val autoDepositAccountId: String = ""

            @Expose
            val fiName: String = ""

            /**
             * All ten fields take part, the private ones included. The non-null fields use plain
             * == and never meet null from Kotlin code.
             */
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is EmailInfo) return false
                val other = o
                if (emailType != other.emailType) return false
                if (emailId != other.emailId) return false
                if (pendingPaymentsCount != other.pendingPaymentsCount) return false
                if (pendingRequestsCount != other.pendingRequestsCount) return false
                if (activityStatus != other.activityStatus) return false
                if (isTokenAtAnotherFi != other.isTokenAtAnotherFi) return false
                if (isTokenRestricted != other.isTokenRestricted) return false
                if (autoDepositDisplayName != other.autoDepositDisplayName) return false
                if (autoDepositAccountId != other.autoDepositAccountId) return false
                return if (fiName != other.fiName) false else true
            }

            /**
             * The nullable fields fall back to 0, and the non-null strings and flags are hashed
             * directly, with a flag adding 1 for true and 0 for false. This keeps hashCode
             * consistent with the fields that equals compares.
             */
            override fun hashCode(): Int {
                var result = emailType?.hashCode() ?: 0
                result = 31 * result + (emailId?.hashCode() ?: 0)
                result = 31 * result + (pendingPaymentsCount?.hashCode() ?: 0)
                result = 31 * result + (pendingRequestsCount?.hashCode() ?: 0)
                result = 31 * result + activityStatus.hashCode()
                result = 31 * result + if (isTokenAtAnotherFi) 1 else 0
                result = 31 * result + if (isTokenRestricted) 1 else 0
                result = 31 * result + autoDepositDisplayName.hashCode()
                result = 31 * result + autoDepositAccountId.hashCode()
                result = 31 * result + fiName.hashCode()
                return result
            }

            override fun toString(): String {
                return "EmailInfo(emailType=" + emailType + ", emailId=" + emailId + ", pendingPaymentsCount=" + pendingPaymentsCount + ", pendingRequestsCount=" + pendingRequestsCount + ", activityStatus=" + activityStatus + ", isTokenAtAnotherFi=" + isTokenAtAnotherFi + ", isTokenRestricted=" + isTokenRestricted + ", autoDepositDisplayName=" + autoDepositDisplayName + ", autoDepositAccountId=" + autoDepositAccountId + ", fiName=" + fiName + ")"
            }
        }
    }
}
