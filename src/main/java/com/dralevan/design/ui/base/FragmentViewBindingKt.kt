package com.dralevan.design.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Create a [FragmentViewBindingDelegate] to get your associated [ViewBinding] instance.
 *
 * The [ViewBinding] instance is cleared when the fragment's view lifecycle is destroyed.
 *
 * @param viewBindingFactory
 *  Creates the [ViewBinding] from the fragment's view.
 */
internal fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
