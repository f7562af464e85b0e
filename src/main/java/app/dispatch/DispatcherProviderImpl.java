package app.dispatch;

import kotlinx.coroutines.f1_2;
import kotlinx.coroutines.k0_2;

/**
 * Maps each role onto one dispatcher from f1_2, keeping callers free of direct dispatcher lookups.
 */
public final class DispatcherProviderImpl implements dispatchers.DispatcherProvider {
    @Override
    public k0_2 getDefault() {
        return f1_2.c();
    }

    @Override
    public k0_2 getIo() {
        return f1_2.a();
    }

    @Override
    public k0_2 getMain() {
        return f1_2.b();
    }
}
