/*
 * Lock contract that exposes a shared factory. createInterruptibleLock returns a CancellableLock
 * wired to both callbacks when neither is null, and a plain DelegatingLock if either one is
 * missing.
 */
package app.lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Lock {

    LockFactory factory = LockFactory.INSTANCE;

    void lock();

    void unlock();

    final class LockFactory {
        static final LockFactory INSTANCE = new LockFactory();

        private LockFactory() {
        }

        public final DelegatingLock createInterruptibleLock(Runnable onUnlock, Function1<? super InterruptedException, Unit> onException) {
            return (onUnlock != null & onException != null)
                ? new CancellableLock(onUnlock, onException)
                : new DelegatingLock();
        }
    }
}
