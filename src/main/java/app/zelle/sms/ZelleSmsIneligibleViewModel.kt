/*
 * Keeps no state, and each call reads the bank phone number from EnvironmentSettings again for the
 * Call Us action.
 */
package app.zelle.sms

import androidx.lifecycle.ViewModel
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import javax.inject.Inject

class ZelleSmsIneligibleViewModel @Inject constructor() : ViewModel() {
    fun getSupportPhoneNumber(): String {
        return EnvironmentSettings.getBankPhone()
    }
}
