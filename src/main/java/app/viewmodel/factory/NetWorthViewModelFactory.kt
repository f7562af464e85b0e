/*
 * Adapts a NetworthCategoryViewModelFactory to ViewModelProvider.Factory, building every model for
 * the given group type and casting it to the requested class without checking modelClass.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType

fun createNetWorthFactory(
  assistedFactory: NetworthCategoryViewModelFactory,
  typeGroup: NetWorthGroupType,
) =
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (assistedFactory.create(typeGroup)).let { vm ->
          @Suppress("UNCHECKED_CAST")
          vm as T
        }
      }
    }
