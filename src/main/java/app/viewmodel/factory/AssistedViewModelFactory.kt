/*
 * Wraps an OverviewViewModelFactory as a ViewModelProvider.Factory that ignores the requested
 * class and builds the model from the single assisted argument, which may be null.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun createAssistedFactory(
      assistedFactory: OverviewViewModelFactory,
      assistedArg: String? = null,
) =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (assistedFactory.create(assistedArg)).let { vm ->
                    @Suppress("UNCHECKED_CAST")
                    vm as T
                }
            }
        }
