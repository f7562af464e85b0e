package app.dispatch;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Maps each role onto one dispatcher from Dispatchers, keeping callers free of direct dispatcher lookups.
 */
public final class DispatcherProviderImpl implements dispatchers.DispatcherProvider {
    @Override
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    @Override
    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }
}
