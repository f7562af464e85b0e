/*
 * Starts scheduling of stored events. start returns at once, and the executor later runs
 * ScheduleEventsTask inside the guard's critical section. The task reads eventStore and
 * workScheduler, which are package-private for that reason.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class EventScheduler {
    private final Executor executor;
    final EventStore eventStore;
    final WorkScheduler workScheduler;
    final SynchronizationGuard guard;

    @Inject
    EventScheduler(Executor executor, EventStore eventStore, WorkScheduler workScheduler, SynchronizationGuard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

    public void start() {
        // The whole pass over active contexts runs as one critical section.
        executor.execute(() -> guard.runCriticalSection(ScheduleEventsTask.create(this)));
    }
}
