/*
 * The Function0 type returned by StorageManager.createLazy; it adds no members of its own.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface SimpleLazy<T>
    extends Function0<T>
{
}
