/*
 * Lets a fragment create a HeaderViewBindingDelegate for itself, passing the fragment and the
 * factory that builds its binding.
 */
package app.ui.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dralevan.wealth.ui.delegates.viewbinding.HeaderViewBindingDelegate

internal fun <T : ViewBinding> Fragment.headerViewBinding(
    viewBindingFactory: () -> T,
): HeaderViewBindingDelegate<T> {
    return HeaderViewBindingDelegate(this, viewBindingFactory)
}
