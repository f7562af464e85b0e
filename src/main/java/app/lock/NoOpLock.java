/*
 * Singleton Lock whose lock and unlock do nothing, for callers that need a Lock without locking.
 */
package app.lock;

public final class NoOpLock implements Lock {

    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
        //NO OP
    }

    @Override
    public void unlock() {
        //NO OP
    }
}
