package scheduling;

import persistence.EventStore;
import synchronization.TaskExecutor;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class EventScheduler {
    private final Executor executor;
    final EventStore eventStore;
    final WorkScheduler workScheduler;
    final TaskExecutor guard;

    @Inject
    EventScheduler(Executor executor, EventStore eventStore, WorkScheduler workScheduler, TaskExecutor guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

    /**
     * Returns at once. The store read and the scheduling happen later on the executor, inside
     * guard.run.
     */
    public void start() {
        executor.execute(() -> guard.run(ScheduleEventsTask.create(this)));
    }
}
