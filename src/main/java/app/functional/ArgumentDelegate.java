/*
 * Read-write property delegate in which transform reads the value for a property and store writes
 * it.
 */
package app.functional;

import kotlin.reflect.KProperty;

public interface ArgumentDelegate<T, V>
    extends Transformer<T, V>
{
    @Override
    V transform(T thisRef, KProperty<?> property);

    void store(T thisRef, KProperty<?> property, V value);
}
