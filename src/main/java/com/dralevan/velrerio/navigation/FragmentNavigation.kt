/*
 * Ties a back-press callback to a fragment's lifecycle and derives back-stack tags for fragments.
 * The callback is added to the host activity's dispatcher and is turned on and off by an observer
 * that removes itself. Tags come from a TagProvider, or else from the fragment's class name and
 * its argument values.
 */
package com.dralevan.velrerio.navigation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dralevan.velrerio.navigation.BackStackController.TagProvider

fun Fragment.addBackPressCallback(action: OnBackPressedCallback.() -> Unit): OnBackPressedCallback {
    val host = requireActivity()
    // Starts disabled; enabled while the fragment is resumed.
    val callback = host.onBackPressedDispatcher.addCallback(
        host,
        enabled = false,
        onBackPressed = { action() }
    )

    // The observer gets itself as an argument, so on destroy it can unregister after removing the
    // callback.
    lifecycle.addReferenceObserver { observer, source, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                callback.isEnabled = true
            }
            Lifecycle.Event.ON_PAUSE -> {
                callback.isEnabled = false
            }
            Lifecycle.Event.ON_DESTROY -> {
                callback.remove()
                source.lifecycle.removeObserver(observer)
            }
            else -> {}
        }
    }

    return callback
}

internal fun Fragment.getFragmentKey(): String {
    // With class a.B and arguments {id=5}, this gives "a.B-5". Null arguments give "a.B-".
    return "${javaClass.name}-${arguments.bundleToString()}"
}

internal fun Bundle?.bundleToString(): String {
    return if (this == null) {
        ""
    } else {
        // A null value falls back to its key name, so {a=null} yields "a".
        keySet().joinToString("-") { key ->
            get(key)?.toString() ?: key
        }
    }
}

internal fun Fragment.resolveTag(): String {
    // A TagProvider's own tag takes precedence over the class-and-arguments key.
    return if (this is TagProvider) {
        backStackTag
    } else {
        getFragmentKey()
    }
}

private fun Lifecycle.addReferenceObserver(
    callback: (LifecycleEventObserver, LifecycleOwner, Lifecycle.Event) -> Unit
) {
    addObserver(ReferenceHoldingLifecycleObserver(callback))
}
