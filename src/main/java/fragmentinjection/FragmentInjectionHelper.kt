package fragmentinjection

import androidx.fragment.app.Fragment
import app.injection4.InjectorProvider
import dagger.android.AndroidInjector

/**
 * Injects a fragment with the injector of the nearest holder: a parent fragment, then the
 * activity, then the application, whichever first provides one.
 */
object FragmentInjectionHelper {

    @JvmStatic
    fun inject(fragment: Fragment) {
        findInjector(fragment).inject(fragment)
    }

    private fun findInjector(fragment: Fragment): AndroidInjector<Any> {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is InjectorProvider) return parent.injector
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is InjectorProvider) return activity.injector
        val application = activity?.application
        if (application is InjectorProvider) return application.injector
        throw IllegalArgumentException("No injector was found for ${fragment.javaClass.name}")
    }
}
