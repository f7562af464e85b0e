package app.dispatch;

import kotlinx.coroutines.p0_2;

/**
 * Supplies the single dispatcher that callers should use for their coroutine work.
 */
public interface DispatcherProvider {
    p0_2 getDispatcher();
}
