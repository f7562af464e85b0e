/*
 * Property delegate that creates a fragment's ViewBinding lazily on first read and caches it until
 * the fragment's view lifecycle is destroyed. Subclasses supply createBinding, and this class owns
 * the cache and its clearing.
 */
package com.dralevan.design.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal abstract class BaseViewBindingDelegate<T : ViewBinding>(val fragment: Fragment) :
    ReadOnlyProperty<Fragment, T> {

    protected var binding: T? = null

    init {
        // Waits for the fragment's own onCreate, then watches each new view lifecycle owner and
        // clears the cached binding when that view is destroyed, so the next view gets a fresh
        // binding.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val binding = this.binding
        if (binding != null) {
            return binding
        }
        // isAtLeast(INITIALIZED) is false only in the DESTROYED state, so this rejects reads after
        // the view has been torn down.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        return createBinding().also { this.binding = it }
    }

    /**
     * Create the ViewBinding instance.
     *
     * @return The created ViewBinding instance.
     */
    abstract fun createBinding(): T
}
