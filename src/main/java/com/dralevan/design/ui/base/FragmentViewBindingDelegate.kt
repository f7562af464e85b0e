package com.dralevan.design.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Properties of this type must be accessed in or after the
 * [Fragment.onViewCreated] method.
 */
internal class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : BaseViewBindingDelegate<T>(fragment) {

    /**
     * Requires the view to exist; requireView throws otherwise, matching the onViewCreated rule
     * above.
     */
    override fun createBinding(): T {
        val fragmentView = fragment.requireView()

        return viewBindingFactory(fragmentView)
    }
}
