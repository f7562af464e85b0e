package com.dralevan.velrerio.ui.bucket.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Applies [action] to items emitted from the flow while the lifecycle of [lifecycleOwner] is
 * started. Collection begins on every start and is cancelled on stop.
 */
fun <T> Flow<T>.collectWhileStarted(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit
) {
    object : DefaultLifecycleObserver {

        /**
         * Only the latest collection job is kept; stop cancels it, so each start begins a fresh
         * collection from the flow.
         */
        private var job: Job? = null

        init {
            // The observer is referenced only by the lifecycle, which keeps it alive for the
            // owner's lifetime; it is never removed.
            lifecycleOwner.lifecycle.addObserver(this)
        }

        override fun onStop(owner: LifecycleOwner) {
            job?.cancel()
            job = null
        }

        override fun onStart(owner: LifecycleOwner) {
            // The launched job runs in the owner's scope, so it also ends when the owner is
            // destroyed even if onStop is skipped.
            job = lifecycleOwner.lifecycleScope.launch {
                this@collectWhileStarted.collect { action(it) }
            }
        }
    }
}
