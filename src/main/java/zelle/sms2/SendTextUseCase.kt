/*
 * Resends an SMS text through the repository, passing token as transactionId and text as
 * deliveryToken.
 */
package zelle.sms2

import com.dralevan.zelle.network.request.SmsResendTextRequest
import javax.inject.Inject
import zelle.sms.SmsRepository

class SendTextUseCase @Inject constructor(
    private val zelleRepository: SmsRepository
) {

    suspend fun sendText(token: String, text: String) = zelleRepository.resendSmsText(
        SmsResendTextRequest(
            transactionId = token,
            deliveryToken = text
        )
    )
}
