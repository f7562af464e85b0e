package com.dralevan.velrerio.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Passes itself to the callback so the callback can unregister this observer.
internal class ReferenceHoldingLifecycleObserver(
    private val callBack: (LifecycleEventObserver, LifecycleOwner, Lifecycle.Event) -> Unit
) : LifecycleEventObserver {
    /**
     * Forwards this instance so the callback can remove the observer that invoked it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        callBack(this, source, event)
    }
}
