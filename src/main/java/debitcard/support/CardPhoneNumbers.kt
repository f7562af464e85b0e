package debitcard.support

import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse

/**
 * The debit card feature's shared state: the bank's card phone numbers (US toll-free and
 * international, given when the feature is created) and the last card list and card details
 * fetched (the use cases read these unless asked to refresh).
 */
object CardPhoneNumbers {
    private var usNumber: String? = null
    private var internationalNumber: String? = null
    private var cachedCardsList: DebitCardsListResponse? = null
    private var cachedCardDetails: DebitCardDetailsResponse? = null
    private val cachedEntries: MutableCollection<Any> = mutableListOf()

    @JvmStatic
    fun setPhoneNumbers(usNumber: String?, internationalNumber: String?) {
        this.usNumber = usNumber
        this.internationalNumber = internationalNumber
    }

    @JvmStatic
    fun getUsNumber(): String? = usNumber

    @JvmStatic
    fun getInternationalNumber(): String? = internationalNumber

    @JvmStatic
    fun setCachedCardsList(response: DebitCardsListResponse?) {
        cachedCardsList = response
    }

    @JvmStatic
    fun getCachedCardsList(): DebitCardsListResponse? = cachedCardsList

    @JvmStatic
    fun setCachedCardDetails(response: DebitCardDetailsResponse?) {
        cachedCardDetails = response
    }

    @JvmStatic
    fun getCachedCardDetails(): DebitCardDetailsResponse? = cachedCardDetails

    @JvmStatic
    fun getCachedEntries(): MutableCollection<Any> = cachedEntries
}
