package app.eav.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.ViewModelFactory
import javax.inject.Provider
import valnotor.FactoryInjector
import valnotor.RemoteConfigFragment
import valnotor.RemoteConfigViewModel
import valnotor.ServiceFactory

/** Gives a feature-flag screen its component, built on the application's component of its activity. */
object DependencyInjector {
    fun getComponent(fragment: Fragment): RemoteConfigComponent =
        RemoteConfigComponent(appComponent(fragment.requireActivity()))
}

/** Sets the remote config screen's view model factory (its one injected field). */
class RemoteConfigComponent(private val appComponent: AppComponent) {
    fun inject(fragment: RemoteConfigFragment) {
        val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
            RemoteConfigViewModel::class.java to ServiceFactory.create(
                { appComponent.featureFlagManager() },
                { appComponent.dispatcherProvider() }
            ).let { factory -> Provider<ViewModel> { factory.get() } }
        )
        FactoryInjector.setViewModelFactory(fragment, ViewModelFactory(viewModels))
    }
}
