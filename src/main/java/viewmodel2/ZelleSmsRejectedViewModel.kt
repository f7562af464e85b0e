/*
 * Holds the rejected-screen display model and publishes each change through LiveData. It also
 * supplies the bank phone number from EnvironmentSettings for the help text and the call button.
 */
package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import javax.inject.Inject

class ZelleSmsRejectedViewModel @Inject constructor() : ViewModel() {

    private val mutableState = MutableLiveData<ZelleSmsRejectedDisplayModel>()
    val state: LiveData<ZelleSmsRejectedDisplayModel> = mutableState

    private var displayModel = ZelleSmsRejectedDisplayModel()

    fun updateContactName(contactName: String?) {
        // A null name becomes an empty string, and copy keeps any other fields unchanged.
        displayModel = displayModel.copy(contactName = contactName.orEmpty())
        // postValue delivers on the main thread, so this may be called from any thread.
        mutableState.postValue(displayModel)
    }

    fun getBankContact2(): String = EnvironmentSettings.getBankPhone()
}
