/*
 * Runs an action once, on the first lifecycle event that equals expectedEvent, then removes itself
 * from that lifecycle.
 */
package com.dralevan.velrerio.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DoOnEventObserver : LifecycleEventObserver {
    /**
     * Both lateinit fields must be set before registration, or the first event throws.
     */
    lateinit var expectedEvent: Lifecycle.Event
    lateinit var action: () -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == expectedEvent) {
            action()
            source.lifecycle.removeObserver(this)
        }
    }
}
