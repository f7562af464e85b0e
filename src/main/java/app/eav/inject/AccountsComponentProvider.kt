package app.eav.inject

import accounts2.AccountsSelectionFragment
import accounts2.AccountsSelectionViewModel
import accounts2.NoArgFactory
import androidx.lifecycle.ViewModel
import app.di2.ViewModelFactory
import javax.inject.Provider

/** Holds the accounts selection screen's component, built once for the process. */
class AccountsComponentProvider private constructor() {

    private val component = AccountsSelectionComponent()

    fun accountsComponent(): AccountsSelectionComponent = component

    companion object {
        private val INSTANCE = AccountsComponentProvider()

        @JvmStatic
        fun getInstance(): AccountsComponentProvider = INSTANCE
    }
}

/** Sets the accounts selection screen's view model factory (its one injected field). */
class AccountsSelectionComponent {
    fun inject(fragment: AccountsSelectionFragment) {
        val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> =
            mapOf(AccountsSelectionViewModel::class.java to Provider<ViewModel> { NoArgFactory.newInstance() })
        fragment.viewModelFactory = ViewModelFactory(viewModels)
    }
}
