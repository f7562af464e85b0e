/*
 * Holds the state of one email-based token and hands it out through the Token getters, each of
 * which returns its constructor value unchanged. The object also travels between Android
 * components as a Parcelable: writeToParcel flattens the eighteen fields in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order. equals,
 * hashCode and toString all cover the full set of fields, so two tokens match only when every
 * value agrees.
 */
package app.enroll.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor value is required except emailAddress, which may be null, and isCompliant,
 * which defaults to false. That default is still written to and read from the parcel like any
 * other field.
 */
class EmailToken(
    private val emailType: String,
    private val emailAddress: String?,
    private val requestCount: Int,
    private val paymentCount: Int,
    private val tokenId: String,
    private val autoDepositAccountId: String,
    private var validationStatus: String,
    private val isTokenAtAnotherFi: Boolean,
    private val isTokenRestricted: Boolean,
    private val isAutoDepositAccountSetup: Boolean,
    private val fiName: String,
    private val isVerificationCodeSent: Boolean,
    private val isCodeExpired: Boolean,
    private val remainingResentAttempts: Int,
    private val remainingValidationAttempts: Int,
    private val isCompliant: Boolean = false,
    private val isIneligible: Boolean,
    private val isVerified: Boolean
) : Token(), Parcelable {

    override fun getAutoDepositAccountId(): String { return this.autoDepositAccountId }
    override fun getFiName(): String { return this.fiName }
    /**
     * A null address yields an empty string here and in getTokenValue, so callers cannot tell a
     * missing address from an empty one. The address is returned as stored, with no formatting.
     */
    override fun getDisplayValue(): String { return this.emailAddress ?: ""}
    override fun getPaymentCount(): Int { return this.paymentCount }
    override fun getRemainingResentAttempts(): Int { return this.remainingResentAttempts }
    override fun getRemainingValidationAttempts(): Int { return this.remainingValidationAttempts }
    override fun getRequestCount(): Int { return this.requestCount }
    override fun getTokenId(): String { return this.tokenId }
    override fun getValidationStatus(): String { return this.validationStatus }
    override fun isAutoDepositAccountSetup(): Boolean { return this.isAutoDepositAccountSetup }
    override fun isCodeExpired(): Boolean { return this.isCodeExpired }
    override fun isCompliant(): Boolean { return this.isCompliant }
    override fun isIneligible(): Boolean { return this.isIneligible }
    override fun isTokenAtAnotherFi(): Boolean { return this.isTokenAtAnotherFi }
    override fun isTokenRestricted(): Boolean { return this.isTokenRestricted }
    override fun isVerificationCodeSent(): Boolean { return this.isVerificationCodeSent }
    override fun isVerified(): Boolean { return this.isVerified }

    fun getEmailType(): String { return this.emailType }
    override fun getTokenValue(): String { return this.emailAddress ?: "" }

    /**
     * Fixed at false here; PhoneToken answers true.
     */
    override fun isPhoneToken(): Boolean { return false }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, so reordering one side
     * means changing the other to match. Only the address read may return null; every other string
     * is forced with !!, which throws NullPointerException if the parcel held a null there.
     * Booleans come back as readInt() != 0, so any nonzero int, not just 1, reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0)


    override fun describeContents(): Int { return 0 }

    /**
     * Writes fields in the order the private constructor reads them, and flags is not consulted. A
     * new field must go in at the same position on both sides. Otherwise every later value shifts,
     * and an int could be read where a string was written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(emailType)
        out.writeString(emailAddress)
        out.writeInt(requestCount)
        out.writeInt(paymentCount)
        out.writeString(tokenId)
        out.writeString(autoDepositAccountId)
        out.writeString(validationStatus)
        out.writeInt(if (isTokenAtAnotherFi) 1 else 0)
        out.writeInt(if (isTokenRestricted) 1 else 0)
        out.writeInt(if (isAutoDepositAccountSetup) 1 else 0)
        out.writeString(fiName)
        out.writeInt(if (isVerificationCodeSent) 1 else 0)
        out.writeInt(if (isCodeExpired) 1 else 0)
        out.writeInt(remainingResentAttempts)
        out.writeInt(remainingValidationAttempts)
        out.writeInt(if (isCompliant) 1 else 0)
        out.writeInt(if (isIneligible) 1 else 0)
        out.writeInt(if (isVerified) 1 else 0)
    }

    /**
     * Compares all eighteen fields one by one and stops at the first mismatch. Because of the type
     * check, an object of any other class is never equal, including a PhoneToken with identical
     * values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailToken) return false

        if (emailType != other.emailType) return false
        if (emailAddress != other.emailAddress) return false
        if (requestCount != other.requestCount) return false
        if (paymentCount != other.paymentCount) return false
        if (tokenId != other.tokenId) return false
        if (autoDepositAccountId != other.autoDepositAccountId) return false
        if (validationStatus != other.validationStatus) return false
        if (isTokenAtAnotherFi != other.isTokenAtAnotherFi) return false
        if (isTokenRestricted != other.isTokenRestricted) return false
        if (isAutoDepositAccountSetup != other.isAutoDepositAccountSetup) return false
        if (fiName != other.fiName) return false
        if (isVerificationCodeSent != other.isVerificationCodeSent) return false
        if (isCodeExpired != other.isCodeExpired) return false
        if (remainingResentAttempts != other.remainingResentAttempts) return false
        if (remainingValidationAttempts != other.remainingValidationAttempts) return false
        if (isCompliant != other.isCompliant) return false
        if (isIneligible != other.isIneligible) return false
        return isVerified == other.isVerified
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, in the same order, so equal tokens always
        // hash alike. A null address adds 0, which gives 31 * emailType.hashCode() after the
        // second step. Int overflow wraps around and does not throw.
        var result = emailType.hashCode()
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + requestCount
        result = 31 * result + paymentCount
        result = 31 * result + tokenId.hashCode()
        result = 31 * result + autoDepositAccountId.hashCode()
        result = 31 * result + validationStatus.hashCode()
        result = 31 * result + (if (isTokenAtAnotherFi) 1 else 0)
        result = 31 * result + (if (isTokenRestricted) 1 else 0)
        result = 31 * result + (if (isAutoDepositAccountSetup) 1 else 0)
        result = 31 * result + fiName.hashCode()
        result = 31 * result + (if (isVerificationCodeSent) 1 else 0)
        result = 31 * result + (if (isCodeExpired) 1 else 0)
        result = 31 * result + remainingResentAttempts
        result = 31 * result + remainingValidationAttempts
        result = 31 * result + (if (isCompliant) 1 else 0)
        result = 31 * result + (if (isIneligible) 1 else 0)
        result = 31 * result + (if (isVerified) 1 else 0)
        return result
    }
    /**
     * Prints every field in declaration order, including the full address and the token id.
     */
    override fun toString(): String {
        return "EmailToken(emailType=$emailType, emailAddress=$emailAddress, requestCount=$requestCount, paymentCount=$paymentCount, tokenId=$tokenId, autoDepositAccountId=$autoDepositAccountId, validationStatus=$validationStatus, isTokenAtAnotherFi=$isTokenAtAnotherFi, isTokenRestricted=$isTokenRestricted, isAutoDepositAccountSetup=$isAutoDepositAccountSetup, fiName=$fiName, isVerificationCodeSent=$isVerificationCodeSent, isCodeExpired=$isCodeExpired, remainingResentAttempts=$remainingResentAttempts, remainingValidationAttempts=$remainingValidationAttempts, isCompliant=$isCompliant, isIneligible=$isIneligible, isVerified=$isVerified)"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailToken> {
            override fun createFromParcel(parcel: Parcel): EmailToken = EmailToken(parcel)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<EmailToken?> = arrayOfNulls(size)
        }
    }
}
