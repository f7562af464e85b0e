/*
 * Holds a title, a navigation destination and the wealth-button visibility as LiveData. Callers
 * push values through the three setters, and observers read them through the read-only properties.
 */
package app.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.ConsumableLiveData
import ui.fragment.FragmentHolder
import javax.inject.Inject

class LandingViewModel @Inject constructor() : ViewModel() {

    // Exposed Title property
    private val _title = MutableLiveData<String>()
    val titleProperty: LiveData<String> = _title

    /**
     * Destination and wealth-button visibility use ConsumableLiveData, while the title uses a
     * plain MutableLiveData.
     */
    private val _destination = ConsumableLiveData<FragmentHolder>()
    val destination: LiveData<FragmentHolder> = _destination
    private val _wealthButtonVisible = ConsumableLiveData<Boolean>()
    val wealthButtonVisible: LiveData<Boolean> = _wealthButtonVisible

    fun navigate(navigationDestination: FragmentHolder) {
        _destination.value = navigationDestination
    }

    fun setWealthButtonVisible(visible: Boolean) {
        _wealthButtonVisible.value = visible
    }

    fun setTitle(title: String) {
        _title.value = title
    }

}
