package util2;

/**
 * Generates a hash for a whole stack trace.
 *
 */
public final class StackHasher {

    /**
     * Hash a stack element.
     * <p>
     * The hash combines the file name, method name and line number.
     */
    static int hashElement(StackTraceElement element) {
        // The line number is hashed by its value, since hashAll uses an Integer as its own hash.
        return hashAll(element.getFileName(), element.getMethodName(), element.getLineNumber());
    }

    /**
     * Combines hashes in order, so swapping the arguments changes the result; null arguments are
     * skipped and overflow wraps silently.
     */
    static int hashAll(Object... objects) {
        int k = 0;

        for (Object obj : objects) {
            if (obj != null) {
                int hash = obj.hashCode();

                if (obj instanceof Integer) {
                    hash = (Integer) obj;
                }

                k ^= hash + 0x9e3779b9 + (k << 6) + (k >> 2);
            }
        }

        return k;
    }

    /**
     * Hashes a throwable and all of its stack trace.
     * <p>
     * Starts from the message hash (or the class hash when there is no
     * message) and combines it with the hash of every stack trace element.
     */
    public static int hashThrowable(Throwable tr) {
        // The message hash replaces the class hash, so identical messages thrown from different
        // classes share a starting value.
        int hash = tr.getClass().hashCode();

        if (tr.getMessage() != null) {
            hash = tr.getMessage().hashCode();
        }

        for (StackTraceElement el : tr.getStackTrace()) {
            hash = hashAll(hash, hashElement(el));
        }

        return hash;
    }
}
