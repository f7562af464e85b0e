/*
 * A Function0 that produces a value, plus a check for whether it has been initialized.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface LazyValue<T>
    extends Function0<T>
{
    boolean isInitialized();
}
