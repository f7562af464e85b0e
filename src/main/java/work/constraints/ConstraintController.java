package work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * A constraint on work, read from the state its tracker holds: matchesWorkInfo says whether the
 * work asks for it, isConstrained whether the state fails it.
 */
public abstract class ConstraintController<T> {
    private final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean matchesWorkInfo(WorkSpec workSpec);

    abstract boolean isConstrained(T state);

    /** True when the work asks for this constraint and the tracked state does not meet it. */
    public boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return matchesWorkInfo(workSpec) && isConstrained(tracker.getState());
    }
}
