package base

import android.os.Bundle
import app.assets.DialogUtils
import app.di2.ActivityModule
import com.dralevan.eav.di.EavComponentManager
import di.eav.ComponentHolder

/**
 * Base of the account-verification (EAV) screens: each screen is injected from the EAV component
 * held for its lifetime.
 */
abstract class BaseFragment : com.dralevan.design.ui.base.BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so the injected factories are set before any view is built.
        val component = EavComponentManager.getOrCreateBound(
            this,
            ComponentHolder.Params(ActivityModule.provideAppComponent(requireActivity()))
        )
        component.inject(this)
        injectComponent(component)
        super.onCreate(savedInstanceState)
    }

    /** Each screen injects its own fields from the EAV component. */
    protected abstract fun injectComponent(component: ComponentHolder)

    /** An alert with one (positive) button that only closes it. */
    protected fun showAlertDialog(
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonText: CharSequence?,
        cancelable: Boolean = false
    ) {
        DialogUtils.showAlertDialog(activity, title, message, positiveButtonText, cancelable = cancelable)
    }
}
