/*
 * Supplies fragments with an activity-scoped LandingViewModel whose factory comes from dependency
 * injection. onCreate fetches a component from ZensaRioComponentManager, injects viewModelFactory,
 * then hands the component to subclasses through onViewModelReady. The view model is created
 * lazily, so onViewCreated, navigateTo and setLoading work only after onCreate has injected the
 * factory.
 */
package app.base.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.component.AppComponent
import app.component.DeleteConfirmationModule
import app.di2.ActivityModule
import app.landing.LandingViewModel
import ui.fragment.FragmentHolder
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.zensario.dagger.ZensaRioComponentManager
import javax.inject.Inject

/**
 * This class should be used to inject a view model.
 */
abstract class BaseViewModelFragment : BaseFragment() {

  /**
   * Shared with the host activity, so all its fragments see one instance; the factory lambda runs
   * only on first access.
   */
  private val viewModel by activityViewModels<LandingViewModel> { createViewModelFactory() }

  /**
   * Filled in by zensaRioComponent.inject in onCreate; reading it before then throws.
   */
  @Inject
  protected lateinit var viewModelFactory: ViewModelProvider.Factory

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    /**
     * This component holds all of the dependencies provided for the plaid hub.
     */
    val zensaRioComponentManager =
      ZensaRioComponentManager
    val activityModule =
      ActivityModule.provideAppComponent(requireActivity())

    // The cast throws ClassCastException if the manager returns another component type.
    val zensaRioComponent: AppComponent =
      zensaRioComponentManager.getOrCreateBound(this,
        DeleteConfirmationModule(activityModule)
      ) as  AppComponent

    // Must come before any access to viewModel, because the lazy factory reads viewModelFactory.
    zensaRioComponent.injectBaseViewModelFragment(this)

    // Runs after injection, so subclasses may already use injected fields here.
    onViewModelReady(zensaRioComponent)
  }

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Pushes this fragment's title into the shared view model each time its view is created.
    viewModel.setTitle(title.toString())
  }

  protected fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

  /**
   * Use this method to inject [viewModel] constructor.
   */
  protected abstract fun onViewModelReady(component: AppComponent)

  protected fun navigateTo(navigationDestination: FragmentHolder) {
    viewModel.navigate(navigationDestination)
  }

  protected fun setLoading(loading: Boolean) {
    viewModel.setWealthButtonVisible(loading)
  }

  protected fun updateProgressBar(isShowing: Boolean) {
    if (isShowing) showProgressBar()
    else hideProgressBar()
  }
}
