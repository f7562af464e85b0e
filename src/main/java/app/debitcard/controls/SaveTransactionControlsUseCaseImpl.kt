/*
 * Saves a card's declined merchant category codes by wrapping them in a Declines request and
 * sending it to the debit card repository with the card customer id.
 */
package app.debitcard.controls

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.Declines
import com.dralevan.debitcard.network.response.carddetails.Mccs
import javax.inject.Inject

class SaveTransactionControlsUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : ControlsSaver {
  override suspend fun saveTransactionControls(
    cardCustId: String,
    mccCodes: List<String>
  ): SaveTransactionControlsResponse =
      debitCardRepository.saveTransactionControls(
        cardCustId,
        SaveTransactionControlsRequest(
          Declines(
            mccs = Mccs(declineMccsNames = mccCodes)
          ))
      )
}
