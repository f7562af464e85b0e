/*
 * Supplies a held Bundle as saved state. On destroy, it stops observing the lifecycle and
 * unregisters its provider key from the owner's registry.
 */
package com.dralevan.velrerio.navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class LifecycleSavedStateContainer : LifecycleEventObserver, SavedStateRegistry.SavedStateProvider {
    private lateinit var key: String
    private lateinit var owner: SavedStateRegistryOwner

    private var savedState: Bundle? = null

    /**
     * When no state is held, this returns an empty Bundle, never null.
     */
    override fun saveState(): Bundle = savedState ?: Bundle()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                // It unregisters only when both key and owner were set, because reading an unset
                // lateinit throws.
                if (::key.isInitialized && ::owner.isInitialized) {
                    owner.savedStateRegistry.unregisterSavedStateProvider(key)
                }
            }
            else -> {}
        }
    }
}
