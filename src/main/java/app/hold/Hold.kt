/*
 * Models three kinds of hold as a sealed hierarchy; each subclass carries its own data and pins
 * type to one HoldType, so a when over Hold is exhaustive.
 */
package app.hold

import com.dralevan.zelle.network.response.SmsRiskStatusResponse

sealed class Hold {

    enum class HoldType(var value: Int) {
        PAYMENT_HOLD(0),
        PROFILE_HOLD(1),
        CONTACTS_HOLD(2)
    }

    abstract val type: Hold.HoldType

    data class Payment(
        val riskStatus: SmsRiskStatusResponse.RiskStatus
    ) : Hold() {
        /**
         * type sits in the body, not the constructor, so equals, copy and toString ignore it.
         */
        override val type = HoldType.PAYMENT_HOLD
    }

    data class Profile(
        val tokenValue: String?,
        val tokenType: String?,
        val contactFirstName: String?,
        val contactLastName: String?
    ) : Hold() {
        override val type = HoldType.PROFILE_HOLD
    }

    data class Contact(
        val contactFirstName: String?,
        val contactLastName: String?
    ) : Hold() {
        override val type = HoldType.CONTACTS_HOLD
    }
}
