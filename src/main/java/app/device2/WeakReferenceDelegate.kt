/*
 * Property delegate holding its value weakly, so reads return null once the value has been
 * garbage-collected.
 */
package app.device2

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T>(value: T) {

  private var ref: WeakReference<T> = WeakReference(value)

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
    return ref.get()
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    ref = WeakReference(value)
  }
}
