/*
 * Locked property delegate that starts with no value; until the first write, a read returns null,
 * and the unchecked cast passes it through as T.
 */
package app.wealth.ui

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SynchronizedNullableDelegate<T> : ReadWriteProperty<Any, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        synchronized(this) { value as T }

    override fun setValue(thisRef: Any, property: KProperty<*>, newVal: T) =
        synchronized(this) {
            value = newVal
        }
}
