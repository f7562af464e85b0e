/*
 * Holds one token's pending activity: deposit account details, a list of pending payments, an
 * untyped list of pending requests and the token's identifiers. All fields are Gson @Expose vals
 * whose only shown assignment is the default, and equals, hashCode and toString cover every field.
 */
package app.token

import com.google.gson.annotations.Expose

class TokenPendingActivity {
    @Expose
    private val depositAccountDisplayName: String = ""

    /**
     * Stored as an Int, so hashCode adds it directly without calling hashCode on it.
     */
    @Expose
    private val depositAccountId: Int = 0

    @Expose
    private val depositAccountStatus: String = ""

    /**
     * Both lists default to empty rather than null. Their equality is element-wise and depends on
     * PendingPayment's equals and on whatever objects end up in pendingRequestList.
     */
    @Expose
    val pendingPaymentList: List<PendingPayment> = emptyList()

    @Expose
    val pendingRequestList: List<Any> = emptyList()

    @Expose
    private val tokenId: String = ""

    @Expose
    private val tokenStatusCode: String = ""

    @Expose
    private val tokenType: String = ""

    @Expose
    private val tokenValue: String = ""

    /**
     * Compares the nine fields in declaration order and returns false at the first difference, the
     * private fields included.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TokenPendingActivity) return false
        val other = o
        if (depositAccountDisplayName != other.depositAccountDisplayName) return false
        if (depositAccountId != other.depositAccountId) return false
        if (depositAccountStatus != other.depositAccountStatus) return false
        if (pendingPaymentList != other.pendingPaymentList) return false
        if (pendingRequestList != other.pendingRequestList) return false
        if (tokenId != other.tokenId) return false
        if (tokenStatusCode != other.tokenStatusCode) return false
        if (tokenType != other.tokenType) return false
        return if (tokenValue != other.tokenValue) false else true
    }

    /**
     * Uses the 31-based fold with no null guards. For example, the step for depositAccountId 5
     * adds 5 after multiplying the previous result by 31.
     */
    override fun hashCode(): Int {
        var result = depositAccountDisplayName.hashCode()
        result = 31 * result + depositAccountId
        result = 31 * result + depositAccountStatus.hashCode()
        result = 31 * result + pendingPaymentList.hashCode()
        result = 31 * result + pendingRequestList.hashCode()
        result = 31 * result + tokenId.hashCode()
        result = 31 * result + tokenStatusCode.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + tokenValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenPendingActivity(depositAccountDisplayName=" + depositAccountDisplayName + ", depositAccountId=" + depositAccountId + ", depositAccountStatus=" + depositAccountStatus + ", pendingPaymentList=" + pendingPaymentList + ", pendingRequestList=" + pendingRequestList + ", tokenId=" + tokenId + ", tokenStatusCode=" + tokenStatusCode + ", tokenType=" + tokenType + ", tokenValue=" + tokenValue + ")"
    }
}
