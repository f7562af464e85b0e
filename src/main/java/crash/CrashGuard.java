package crash;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Switches a class's code paths off once one of them has thrown: callers check isDisabled first
 * and report their failures to handleThrowable.
 */
public final class CrashGuard {
    private static final Set<Class<?>> disabled = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static boolean isDisabled(Class<?> owner) {
        return disabled.contains(owner);
    }

    public static void handleThrowable(Throwable throwable, Class<?> owner) {
        disabled.add(owner);
    }
}
