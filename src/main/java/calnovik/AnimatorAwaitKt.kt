/*
 * Suspends a coroutine until an Animator ends. A plain end resumes the coroutine, an end that
 * follows a cancel cancels the coroutine, and cancelling the coroutine cancels the animator.
 */
package calnovik

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Convenience function for waiting for the end of an animator.
 */
suspend fun Animator.await() = awaitAnimatorEnd(this)

private suspend fun awaitAnimatorEnd(animator: Animator): Unit = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { animator.cancel() }
    animator.addListener(object : AnimatorListenerAdapter() {
        // Set to false in onAnimationCancel, which Android calls before onAnimationEnd, so the end
        // callback can tell a cancelled run from a finished one.
        private var notCancelled: Boolean = true

        override fun onAnimationCancel(animation: Animator) {
            notCancelled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (continuation.isActive) {
                if (notCancelled) continuation.resume(Unit)
                else continuation.cancel()
            }
        }
    })
}
