/*
 * Supplies a CoroutineScope through getDispatcher; implementations choose which scope.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScope;

public interface DispatcherProvider {
    CoroutineScope getDispatcher();
}
