package app.lanmeria

import account5.Account2
import com.dralevan.velrerio.network.FrequencyId
import java.util.Date

/**
 * The recurring-transfer set-up screen's presenter (SetUpLanmeRiaPresenter implements it; written from its
 * implementation and BoosterAmountContract, which returns it).
 */
interface BoosterPresenter {
    fun onDeliveryDateSelected(date: Date)
    fun onAccountSelected(account: Account2)
    fun onSubmitClicked()
    fun showDatePicker()
    fun populateView()
    fun onLearnMoreClicked()
    fun onFrequencySelected(frequencyId: FrequencyId?)
    fun dispose()
    fun refreshTransferType()
    fun submit()
}
