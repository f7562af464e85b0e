package app.format

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.LinkedHashMap

/**
 * [MutableLiveData] implementation that relies on 2 modes:
 * - event value mode: it guarantees that it either triggers just one value/event per
 * observer subscription
 * - state value mode: it behaves just as regular [MutableLiveData] value
 *
 *@see [setEventValue] to set a value that follows the event consumable semantics, that is, only deliver right the
 * next value set to active observers
 *
 * @see [setValue] to set a value that follows the regular [MutableLiveData] semantics, deliver the last value set
 * to active observers, and deliver any value set  during an inactive observer period to new active
 * observers as is done by [MutableLiveData] itself.
 */
class ConsumableLiveData<T> : MediatorLiveData<T>() {

    /**
     * This follows the LiveData active state, which is true while at least one observer is active.
     * setEventValue relies on it to choose between delivering now and storing.
     */
    private var active = false
    /**
     * Only one pending event is kept, so a later setEventValue while inactive replaces an earlier
     * undelivered one.
     */
    private var pending: PendingValue<T>? = null
    /**
     * Maps each caller observer to its wrapper, so one observer always uses the same wrapper and
     * can be removed using either object.
     */
    private val observers: LinkedHashMap<Observer<in T>, ConsumableObserver<T>> = LinkedHashMap()

    private fun wrapObserver(observer: Observer<in T>) {
        // Registering an observer again reuses the wrapper that already exists.
        if (observers[observer] != null) {
            return
        }
        observers[observer] = ConsumableObserver(observer)
    }

    /**
     * Sets the given [value] as pending and will only deliver it to active observers
     */
    fun setEventValue(value: T) {
        if (active) {
            // deliver right away if observer is active
            setValue(value)
        } else {
            // set as pending to be delivered as soon as the first observer becomes active
            pending = PendingValue(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        wrapObserver(observer)
        observers[observer]?.let { super.observe(owner, it) }
    }

    override fun observeForever(observer: Observer<in T>) {
        wrapObserver(observer)
        observers[observer]?.let { super.observeForever(it) }
    }

    override fun onActive() {
        super.onActive()
        active = true

        // check whether there is a value pending
        pending?.let {
            // check if it was consumed, if it was we just ignore it
            val toDeliver = if (it.isConsumed()) null else it
            // Assigning to value goes through setValue, which allows delivery for every wrapper.
            // Only after that is the pending event cleared.
            toDeliver?.let { pendingValue ->
                // deliver the value to each one of the active observers
                setValue(pendingValue.consume())
                pending = null
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        active = false
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ConsumableObserver<*>) {
            // Given a wrapper, the entry is found by value, since the map is keyed by the caller's
            // observer.
            observers.filter { it.value == observer }.forEach { observers.remove(it.key) }
            super.removeObserver(observer)
        } else {
            val changedObserver = observers.remove(observer)
            changedObserver?.let { super.removeObserver(it) }
        }
    }

    override fun setValue(value: T?) {
        // Every wrapper is allowed exactly one delivery before the value is dispatched. A wrapper
        // that is not reached keeps that permission until the next dispatch to it.
        observers.forEach { it.value.allowDelivery() }
        super.setValue(value)
    }

    private class PendingValue<T>(private val value: T) {
        private var consumed = false

        fun isConsumed() = consumed

        fun consume(): T {
            consumed = true
            return value
        }
    }

    private class ConsumableObserver<T>(private val observer: Observer<in T>) : Observer<T> {
        /**
         * Starts suppressed, so a new observer does not get the value already stored in LiveData
         * until setValue is called again.
         */
        private var suppressed = true
        fun allowDelivery() {
            suppressed = false
        }

        override fun onChanged(t: T) {
            // Suppression is turned back on before forwarding, so each allowDelivery lets exactly
            // one onChanged through.
            if (!suppressed) {
                suppressed = true
                observer.onChanged(t)
            }
        }
    }
}
