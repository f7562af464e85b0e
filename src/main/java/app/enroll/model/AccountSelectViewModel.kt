package app.enroll.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide state of the Zelle token choice: whether a step is loading and which token was
 * picked, kept for the screens of the enrolment flow.
 */
class AccountSelectViewModel : ViewModel() {

    private val loadingData = MutableLiveData(false)
    private val selectedTokenData = MutableLiveData<Token>()

    val loading: LiveData<Boolean> get() = loadingData

    val selectedToken: LiveData<Token> get() = selectedTokenData

    fun setLoading(isLoading: Boolean) {
        loadingData.value = isLoading
    }

    fun selectToken(token: Token) {
        selectedTokenData.value = token
    }
}
