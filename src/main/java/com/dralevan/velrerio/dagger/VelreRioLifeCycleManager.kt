/*
 * Counts started lifecycle owners and calls a weakly held StoppedListener when that count returns
 * to zero. attachOwner observes an owner and also records it weakly, while observeLifecycle only
 * observes it; onStart raises the count, and onStop unregisters the stopping owner and lowers the
 * count.
 */
package com.dralevan.velrerio.dagger

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class VelreRioLifeCycleManager : DefaultLifecycleObserver {

    private var owner: WeakReference<LifecycleOwner>? = null
    private var listener: WeakReference<StoppedListener>? = null
    /**
     * Number of started owners still observed; the listener fires only when onStop brings this to
     * 0.
     */
    private var activeCount = 0

    //detach from lifecycle after second start
    private fun detachOwner() {
        // Example: A is attached and started, giving a count of 1. B is observed and started,
        // giving 2, so A is unobserved and the count falls back to 1. B's stop then reaches zero.
        if (activeCount > 1) {
            owner?.let { weakReference ->
                weakReference.get()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycle.removeObserver(this)
                    activeCount--
                    owner = null
                }
            }
        }
    }

    fun attachOwner(owner: LifecycleOwner) {
        this.owner = WeakReference(owner)
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        activeCount++
        detachOwner()
    }

    override fun onStop(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        activeCount--
        this.owner?.let { weakRef ->
            weakRef.get()?.let {
                if (owner == it) {
                    this.owner = null
                }
            }
        }
        if (activeCount == 0) {
            listener?.let { weakRef ->
                weakRef.get()?.onStopped()
            }
        }
    }

    // observe the given owner's lifecycle; the listener is notified
    // once all observed owners have stopped
    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    interface StoppedListener {
        fun onStopped()
    }

    fun setListener(listener: StoppedListener) {
        this.listener = WeakReference(listener)
    }
}
