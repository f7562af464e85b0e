/*
 * Adapts a java.util.concurrent Lock, by default a ReentrantLock, to the app's Lock interface.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DelegatingLock(protected val lock: Lock = ReentrantLock()) : app.lock.Lock {
    override fun lock() = lock.lock()
    override fun unlock() = lock.unlock()
}
