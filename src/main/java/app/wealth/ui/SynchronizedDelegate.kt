/*
 * Property delegate whose reads and writes both lock on the delegate instance, so each access to
 * the held value is atomic and visible across threads.
 */
package app.wealth.ui

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SynchronizedDelegate<T>(private var value: T) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        synchronized(this) { value }

    override fun setValue(thisRef: Any, property: KProperty<*>, newVal: T) =
        synchronized(this) {
            value = newVal
        }
}
