/*
 * A critical section that asks the work scheduler to run once for each context that the event
 * store reports as active. If the store returns no contexts, nothing is scheduled.
 */
package scheduling;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

final class ScheduleEventsTask implements SynchronizationGuard.CriticalSection<Object> {

    private final EventScheduler scheduler;

    private ScheduleEventsTask(EventScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static SynchronizationGuard.CriticalSection<Object> create(EventScheduler scheduler) {
        return new ScheduleEventsTask(scheduler);
    }

    @Override
    public Object execute() {
        for (TransportContext context : scheduler.eventStore.loadActiveContexts()) {
            // schedule work for every active context
            scheduler.workScheduler.schedule(context, 1);
        }
        // The result is not used, so null fills the Object type.
        return null;
    }
}
