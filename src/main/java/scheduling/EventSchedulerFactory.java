/*
 * Dagger factory that holds one provider per EventScheduler dependency. Each get() call asks every
 * provider once and builds a new EventScheduler, so this class caches nothing and any sharing
 * depends on the providers. It sits in the same package so it can call the package-private
 * constructor. create is a static form of the constructor.
 */
package scheduling;

import dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EventSchedulerFactory implements Factory<EventScheduler> {
    private final Provider<Executor> executorProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<SynchronizationGuard> guardProvider;

    public EventSchedulerFactory(Provider<Executor> executorProvider, Provider<EventStore> eventStoreProvider,
                                 Provider<WorkScheduler> workSchedulerProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.guardProvider = guardProvider;
    }

    public static EventSchedulerFactory create(Provider<Executor> executorProvider, Provider<EventStore> eventStoreProvider,
                                               Provider<WorkScheduler> workSchedulerProvider, Provider<SynchronizationGuard> guardProvider) {
        return new EventSchedulerFactory(executorProvider, eventStoreProvider, workSchedulerProvider, guardProvider);
    }

    @Override
    public EventScheduler get() {
        // The arguments must keep this order to match the constructor's parameter list.
        return new EventScheduler(executorProvider.get(), eventStoreProvider.get(), workSchedulerProvider.get(), guardProvider.get());
    }
}
