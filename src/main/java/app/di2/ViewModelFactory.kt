/*
 * Creates ViewModels for ViewModelProvider from an injected map of classes to providers, using an
 * exact class key first and otherwise the first entry whose key is a subclass of the requested
 * class.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

open class ViewModelFactory @Inject constructor(
    viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    private val viewModelProviders = viewModels

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelProvider = viewModelProviders[modelClass] ?: run {
            // When several subclasses match, the map's iteration order decides which provider is
            // used.
            viewModelProviders.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value ?: throw IllegalArgumentException("Unknown model class $modelClass")
        }

        return viewModelProvider.get() as T
    }
}
