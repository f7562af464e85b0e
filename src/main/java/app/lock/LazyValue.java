package app.lock;

import functions.Function0;

/**
 * Unlike SimpleLazy, it also reports whether the value is computed.
 */
public interface LazyValue<T>
    extends Function0<T>
{
    boolean isInitialized();
}
