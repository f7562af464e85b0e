/*
 * Orders a card by packing the product and menu code into an OrderCardRequest and returning the
 * repository's DebitCardDetailsResponse unchanged.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.request.OrderCardRequest
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class OrderCardUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : OrderCardUseCase {

    override suspend fun orderCard(product: String, menuCode : String) : DebitCardDetailsResponse {
        return debitCardRepository.orderCard(OrderCardRequest(product,menuCode))
    }
}
