/*
 * Creates named, non-daemon, normal-priority threads in the thread group chosen at construction.
 * It also offers a helper that wraps such a factory in a single-thread scheduled executor.
 */
package util2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String name;
    private final ThreadGroup group;

    public NamedThreadFactory(String name) {
        this.name = name;

        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
    }

    public static ScheduledExecutorService newSingleThreadExecutor(String name) {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(name));
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = this.name;
        int n = threadNumber.getAndIncrement();
        // The first thread keeps the bare name and later ones get a counter, e.g. worker,
        // worker-2, worker-3.
        if (n > 1) {
            name = name + '-' + n;
        }

        Thread t = new Thread(group, r, name,
                /* stack size */ 0L);
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
