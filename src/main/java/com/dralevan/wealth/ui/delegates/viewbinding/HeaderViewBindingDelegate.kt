package com.dralevan.wealth.ui.delegates.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.dralevan.design.ui.base.BaseViewBindingDelegate
import com.dralevan.wealth.ui.delegates.clearHeader
import com.dralevan.wealth.ui.delegates.getWealthDelegate
import com.dralevan.wealth.ui.delegates.setupHeaderAnimation

/**
 * Binds a header view into the activity's shared header container and rebuilds it after each
 * fragment view destruction.
 */
internal class HeaderViewBindingDelegate<T: ViewBinding> (
    fragment: Fragment,
    val viewBindingFactory: () -> T
): BaseViewBindingDelegate<T>(fragment) {

    private var needsRebind = false

    init {
        fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                ensureBound()
                // Each new view lifecycle gets its own observer, so every destroyed view clears
                // its header (not the next screen's, already put in its place) and flags a rebind.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            if (binding?.root?.parent != null) fragment.getWealthDelegate().clearHeader()
                            needsRebind = true
                        }
                    })
                }
            }
        })
    }

    override fun createBinding(): T {
        ensureBound()
        return requireNotNull(binding)
    }

    // Recreates the header binding when none exists yet or the fragment view was destroyed.
    private fun ensureBound() {
        // The binding is rebuilt when it has never been created or when the previous view was
        // destroyed, clearing stale header views first.
        if (needsRebind || binding == null) {
            fragment.getWealthDelegate().run {
                clearHeader()
                binding = viewBindingFactory()
                setupHeaderAnimation()
            }
        }
        needsRebind = false
    }
}
