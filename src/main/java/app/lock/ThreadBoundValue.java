/*
 * A value that only the thread that created it may read. getValue throws IllegalStateException on
 * any other thread, so callers check isCurrentThreadOwner first.
 */
package app.lock;

class ThreadBoundValue<T> {
    private final T value;
    private final Thread ownerThread;

    ThreadBoundValue(T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public T getValue() {
        if (!isCurrentThreadOwner()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return this.value;
    }

    public boolean isCurrentThreadOwner() {
        return this.ownerThread == Thread.currentThread();
    }
}
