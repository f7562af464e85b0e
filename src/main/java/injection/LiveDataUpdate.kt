package injection

import androidx.lifecycle.MutableLiveData

/** Sets the value to block applied to the current one (e.g. `state.update { copy(loading = false) }`). */
fun <T> MutableLiveData<T>.update(block: T.() -> T) {
    value = value!!.block()
}
