/*
 * Read-only property delegate that returns a value for an owner and a property.
 */
package app.functional;

import kotlin.reflect.KProperty;

public interface Transformer<T, V> {

    V transform(T thisRef, KProperty<?> property);
}
