/*
 * Keeps the set of currently started activities and records when the last one left. Entries are
 * held through weak references, so tracking never keeps an activity alive. activityStarted and
 * activityStopped add and remove entries, and each first purges references whose activity was
 * collected. getBackgroundDuration then reports how long the app has had no live activity.
 */
package app.tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

class ActivityTracker {

    private final CopyOnWriteArrayList<WeakReference<Activity>> trackedActivities =
            new CopyOnWriteArrayList<WeakReference<Activity>>();
    /**
     * Wall-clock milliseconds of the most recent removal, whether it came from a stop or from
     * garbage collection; stays -1 until the first removal.
     */
    private final AtomicLong lastClosedTime = new AtomicLong(-1);

    /**
     * Calls 'get()' on each reference and removes it if it is null
     */
    private void removeDeadReferences() {
        // Iterating a copy-on-write list walks a snapshot, so removing entries inside the loop
        // cannot raise ConcurrentModificationException.
        for (WeakReference<Activity> reference : trackedActivities) {
            if (reference.get() == null) {
                if (trackedActivities.remove(reference)) {
                    lastClosedTime.set(System.currentTimeMillis());
                }
            }
        }
    }

    private WeakReference<Activity> findReference(Activity activity) {
        WeakReference<Activity> reference = null;
        if (activity == null) {
            return reference;
        }
        for (WeakReference<Activity> ref : trackedActivities) {
            Activity trackedActivity = ref.get();
            if (trackedActivity == null) {
                break;
            }
            if (trackedActivity.equals(activity)) {
                reference = ref;
                break;
            }
        }
        return reference;
    }

    synchronized void activityStarted(Activity activity) {
        removeDeadReferences();
        // Matching uses equals, so starting the same activity twice still leaves a single entry.
        if (findReference(activity) == null) {
            trackedActivities.add(new WeakReference<Activity>(activity));
        }
    }

    synchronized void activityStopped(Activity activity) {
        removeDeadReferences();
        WeakReference<Activity> reference = findReference(activity);
        if (reference != null && trackedActivities.remove(reference)) {
            lastClosedTime.set(System.currentTimeMillis());
        }
    }

    /**
     * @return the time elapsed since the last activity closed if there are no currently
     * running activities, otherwise -1
     */
    synchronized long getBackgroundDuration() {
        // Example: with no live activity, a last removal at 1000 and a current time of 4000, the
        // result is 3000. Any live activity, or no removal yet, gives -1. Counting first purges
        // dead references, which can move the close time read next.
        return getActivityCount() > 0 ? -1 :
                lastClosedTime.get() == -1 ? -1 :
                        System.currentTimeMillis() -
                                lastClosedTime.get();
    }

    /**
     * @return the number of activities that have not been garbage-collected
     */
    synchronized int getActivityCount() {
        removeDeadReferences();
        return trackedActivities.size();
    }
}
