/*
 * Keeps a growable array of reusable slots guarded by the pool's own monitor. acquire finds and
 * claims a slot, and release gives one back and resumes the continuations the slot hands over.
 * Subclasses supply array and slot creation. When a subscription count flow is present, it is
 * adjusted after the lock is left.
 */
package app.objectpool

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class ObjectPool<S : PoolSlot<*>> {
    private var slots: Array<S?>? = null
    private var size = 0
    /**
     * Where the next scan starts: just past the last claimed slot, or 0 once the pool is empty.
     */
    private var index = 0
    private var subscriptionCount: MutableStateFlow<Int>? = null

    protected abstract fun newSlotArray(size: Int): Array<S?>

    protected abstract fun newSlot(): S

    protected fun getSlots(): Array<S?>? = slots

    protected fun getCount(): Int = size

    protected fun acquire(): S {
        var freeSlot: S?
        val subscriptionCount: MutableStateFlow<Int>?
        synchronized(this) {
            var curSlots: Array<S?>? = getSlots()
            if (curSlots == null) {
                curSlots = newSlotArray(2)
                slots = curSlots
            } else if (getCount() >= curSlots.size) {
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            var i = index
            while (true) {
                // Empty entries are filled with a fresh slot the first time the scan reaches them.
                val slot = curSlots?.get(i) ?: newSlot().also { curSlots?.set(i, it) }
                i++
                if (i >= curSlots!!.size) {
                    i = 0
                }
                // The loop only ends when some slot accepts tryAcquire.
                if (slot.tryAcquire(this)) {
                    freeSlot = slot
                    index = i
                    size = getCount() + 1
                    break
                }
            }
            subscriptionCount = this.subscriptionCount
        }
        subscriptionCount?.let { it.update { count -> count + 1 } }
        return freeSlot!!
    }

    protected fun release(slot: S) {
        val subscriptionCount: MutableStateFlow<Int>?
        val waiters: Array<Continuation<Unit>?>
        synchronized(this) {
            this.size = getCount() - 1
            subscriptionCount = this.subscriptionCount
            if (getCount() == 0) {
                index = 0
            }
            // Waiters are taken while the lock is held but are resumed only after it is released.
            waiters = slot.takeWaiters(this)
        }

        for (w in waiters) {
            if (w != null) w.resumeWith(Result.success(Unit))
        }

        subscriptionCount?.let { it.update { count -> count - 1 } }
    }
}
