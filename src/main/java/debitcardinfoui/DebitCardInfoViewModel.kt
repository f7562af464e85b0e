package debitcardinfoui

import androidx.lifecycle.ViewModel
import di.DebitCardFeatureApi
import javax.inject.Inject

/**
 * The bank's phone numbers for debit card questions, as the feature was set up with them
 * (DebitCardFeatureApi.create); null before the feature is set up.
 */
class DebitCardInfoViewModel @Inject constructor() : ViewModel() {

    val bankPhoneNumber: String?
        get() = DebitCardFeatureApi.getInstance()?.bankPhone

    val internationalPhoneNumber: String?
        get() = DebitCardFeatureApi.getInstance()?.bankIntPhone
}
