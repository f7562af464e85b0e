/*
 * Carries the state of the SMS verification screen: texts, which phone container to show, phone
 * tokens, transaction and delivery tokens, resend attempts and send-button state.
 */
package zelle

import app.enroll.model.Token

data class SMSVerifyDisplayModel(
    val header: String? = null,
    val message: String? = null,
    val multiPhoneContainerVisibility: Boolean = false,
    val singlePhoneContainerVisibility: Boolean = false,
    val phoneTokens: List<Token>? = null,
    val transactionId: String = "",
    val deliveryToken: String = "",
    val remainingSmsResentAttempts: Int = 0,
    val sendButtonEnabled: Boolean = false
)
