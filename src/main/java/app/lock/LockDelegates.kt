/*
 * Lets ValueProvider and ValueSupplier back properties declared with by, and each read calls
 * invoke() again.
 */
package app.lock

import kotlin.reflect.KProperty

operator fun <T> ValueProvider<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
    return invoke()
}

operator fun <T> ValueSupplier<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
    return invoke()
}
