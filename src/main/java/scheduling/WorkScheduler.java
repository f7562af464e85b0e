package scheduling;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * A class that schedules work for TransportContext.
 */
public interface WorkScheduler {
    /**
     * Schedules work for TransportContext.
     *
     * @param transportContext The transport context to schedule work for.
     * @param attemptNumber    The attempt number.
     */
    void schedule(TransportContext transportContext, int attemptNumber);
}
