/*
 * Maps API email and phone token responses into domain tokens, and checks or orders lists of
 * tokens. The mappers fill absent fields with empty strings, zero or false, and mark a token
 * ineligible when its status says so or when no resends remain on an expired code. The sort
 * helpers return a new list with phones ahead of emails. AccountMappers forwards to the extension
 * functions.
 */
package app.mapping

import app.enroll.model.EmailToken
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.enroll.model.VerificationStatus2 as VerificationStatus
import app.enroll.token.EnrollmentItem
import app.token.TokenInfo

/**
 * Null or empty lists give false; otherwise the result is true only when the count of enabled
 * tokens equals the list size, so 2 enabled out of 3 gives false.
 */
fun List<Token>?.allEnabled(): Boolean = if (this.isNullOrEmpty()) {
    false
} else {
    this.filter { account ->
        account.isEnabled
    }.size == this.size
}

fun List<EnrollmentItem>?.sortDefaultFirst(): List<EnrollmentItem>? =
    if (this == null) this
    else {
        // Items whose token is an email go to the first list and all others, treated as phones, go
        // to the second.
        val (emails, phones) = this.partition { it.token?.isEmail!! }
        val list = mutableListOf<EnrollmentItem>()
        // Phones come first in ascending tokenValue order; a null tokenValue sorts before any
        // string.
        list.addAll(phones.sortedBy { it.token?.tokenValue })
        // Emails follow in descending order, so phones 5552, 5551 and emails a@x, b@x come out as
        // 5551, 5552, b@x, a@x.
        list.addAll(emails.sortedByDescending { it.token?.tokenValue })
        list
    }

/**
 * Orders bare tokens the same way as sortDefaultFirst does; null input is returned as null and an
 * empty list yields a new empty list.
 */
fun List<Token>?.sortContactsDefaultFirst(): List<Token>? =
    if (this == null) this
    else {
        val (emails, phones) = this.partition { it.isEmail }
        val list = mutableListOf<Token>()
        list.addAll(phones.sortedBy { it.tokenValue })
        list.addAll(emails.sortedByDescending { it.tokenValue })
        list
    }

/**
 * Map API [TokenInfo.EmailToken] to Domain [EmailToken]
 */
fun TokenInfo.EmailToken.toAccount(): EmailToken = EmailToken(
    emailType = this.emailInfo?.emailType ?: "",
    emailAddress = this.emailAddressPvtEncrypt ?: "",
    requestCount = this.emailInfo?.pendingRequestsCount ?: 0,
    paymentCount = this.emailInfo?.pendingPaymentsCount ?: 0,
    tokenId = this.emailInfo?.emailId ?: "",
    autoDepositAccountId = this.emailInfo?.autoDepositAccountId ?: "",
    validationStatus = this.validationStatus ?: "",
    isTokenAtAnotherFi = this.emailInfo?.isTokenAtAnotherFi ?: false,
    isTokenRestricted = this.emailInfo?.isTokenRestricted ?: false,
    isAutoDepositAccountSetup = this.isAutoDepositAccountSetup ?: false,
    fiName = this.emailInfo?.fiName ?: "",
    isIneligible = VerificationStatus.isIneligible(this.validationStatus) || this.remainingResentAttempts == 0 && this.isCodeExpired == true,
    isVerificationCodeSent = this.isVerificationCodeSent ?: false,
    isCodeExpired = this.isCodeExpired ?: false,
    remainingResentAttempts = this.remainingResentAttempts ?: 0,
    remainingValidationAttempts = this.remainingValidationAttempts ?: 0,
    isVerified = VerificationStatus.isSuccessful(this.validationStatus)
)

/**
 * Map API [TokenInfo.PhoneToken] to Domain [PhoneToken]
 */
fun TokenInfo.PhoneToken.toContact(): PhoneToken = PhoneToken(
    phoneType = this.phoneInfo?.phoneType ?: "",
    phoneNumber = this.phoneNumberPvtEncrypt ?: "",
    requestCount = this.phoneInfo?.pendingRequestsCount ?: 0,
    paymentCount = this.phoneInfo?.pendingPaymentsCount ?: 0,
    isCompliant = this.phoneInfo?.verifiedPhoneType == "Mobile",
    tokenId = this.phoneInfo?.phoneId ?: "",
    isTcpaAccepted = this.isTcpaAccepted ?: false,
    isVerified = VerificationStatus.isSuccessful(this.validationStatus),
    autoDepositAccountId = this.phoneInfo?.autoDepositAccountId ?: "",
    validationStatus = this.validationStatus ?: "",
    isTokenAtAnotherFi = this.phoneInfo?.isTokenAtAnotherFi ?: false,
    isTokenRestricted = this.phoneInfo?.isTokenRestricted ?: false,
    isAutoDepositAccountSetup = this.isAutoDepositAccountSetup ?: false,
    fiName = this.phoneInfo?.fiName ?: "",
    isIneligible = VerificationStatus.isIneligible(this.validationStatus) || this.remainingResentAttempts == 0 && this.isCodeExpired == true,
    isVerificationCodeSent = this.isVerificationCodeSent ?: false,
    isCodeExpired = this.isCodeExpired ?: false,
    remainingResentAttempts = this.remainingResentAttempts ?: 0,
    remainingValidationAttempts = this.remainingValidationAttempts ?: 0,
)

/** The mappers for callers that name AccountMappers. */
object AccountMappers {
    // Delegates to the extension, so a null or empty list gives false.
    fun allEnabled(tokens: List<Token>?): Boolean = tokens.allEnabled()

    // Returns null for null input, otherwise a new list with phones ahead of emails.
    fun sortContactsDefaultFirst(tokens: List<Token>?): List<Token>? = tokens.sortContactsDefaultFirst()
}
