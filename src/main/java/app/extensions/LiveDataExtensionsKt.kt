/*
 * Merges two LiveData sources into a mediator that holds the pair of their latest values,
 * refreshed whenever either source emits.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <A, B> LiveData<A>.combineLatestPair(b: LiveData<B>): MediatorLiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        var lastA: A? = null
        var lastB: B? = null

        fun update(latest: Any?) {
            val localLastA: A? = lastA
            val localLastB: B? = lastB
            // A source turning null clears the combined value
            if (latest == null && value != null) {
                value = null
            }
            // A pair is set only when both latest values are non-null. A=1 alone emits nothing;
            // B="x" then gives (1,"x"); after A=null the value stays null until A is non-null
            // again.
            if (localLastA != null && localLastB != null)
                this.value = Pair(localLastA, localLastB)
        }

        addSource(this@combineLatestPair) {
            lastA = it
            update(it)
        }
        addSource(b) {
            lastB = it
            update(it)
        }
    }
