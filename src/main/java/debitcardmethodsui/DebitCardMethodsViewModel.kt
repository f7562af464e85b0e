/*
 * Builds the methods screen's text: the localized message followed by one line for each
 * transaction control name fetched, published through methods as Loading, then Success or Failure.
 */
package debitcardmethodsui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debitcard.controls2.TransactionControlsApi
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import com.dralevan.debitcard.R
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Loads the transaction methods a debit card can be used with, as the content service lists them. */
class DebitCardMethodsViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val getTransactionMethodsUIUseCase: TransactionControlsApi
) : ViewModel() {

    private val methodsState = MutableLiveData<Resource<String>>()

    /** The method names, one a line, under the screen's message. */
    val methods: LiveData<Resource<String>> = methodsState

    fun loadMethods() {
        // Posted before the fetch starts; postValue delivers later on the main thread, so a quick
        // result can replace Loading before observers see it.
        methodsState.postValue(Loading())
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                // For example, controls named ATM and Online give the text message, ATM, Online on
                // three lines.
                val names = getTransactionMethodsUIUseCase.fetchTransactionControls().map { it.name }
                val text = (listOf(resources.getString(R.string.transaction_methods_title_message)) + names)
                    .joinToString("\n")
                methodsState.postValue(Success(text))
            } catch (e: Exception) {
                methodsState.postValue(Failure(e))
            }
        }
    }
}
