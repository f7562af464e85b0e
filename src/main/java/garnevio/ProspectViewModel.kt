/*
 * Holds the prospect content and an API key as LiveData; the setters use setValue, so they must
 * run on the main thread, and each getter returns the same mutable object.
 */
package garnevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prospect2.ProspectContent

class ProspectViewModel : ViewModel() {
    private val prospectLiveData = MutableLiveData<ProspectContent>()

    val prospect: MutableLiveData<ProspectContent>
        get() = prospectLiveData

    private val apiKeyLiveData = MutableLiveData<String>()

    val apiKey: MutableLiveData<String>
        get() = apiKeyLiveData

    fun setApiKey(apiKey: String) {
        apiKeyLiveData.value = apiKey
    }

    fun setProspect(prospect: ProspectContent) {
        prospectLiveData.value = prospect
    }
}
