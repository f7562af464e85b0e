package http2;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import logging.Logger;

/**
 * A provider that handles context resolution for the default authentication session Uis. The provider resolve context in two ways:
 *
 * <ol><li>From the client context in the case of call during processing of a policy</li>
 * <li>Based on the currently active activity</li></ol>
 *
 *<p><strong>Note:</strong> This is just a helper class. You can use the Context of the Activity to which you integrate
 * the UI of the authentication session.</p>
 *
 */
@Deprecated
public class ContextProvider {

    /**
     * Log tag for the reflection fallback message.
     */
    private static final String TAG = "hg0.c";

    /**
     * Unchecked, so callers that don't catch it get it as a runtime failure of context resolution.
     */
    public static class ContextException extends RuntimeException {
        ContextException(final String message) {
            super(message);
        }

        ContextException(final Throwable cause) {
            super(cause);
        }
    }

    /**
     * Never assigned here, so getContext() passes null and always falls back to the
     * running-activity lookup.
     */
    private Map<String,Object> clientContext;

    /**
     *
     * @return The first activity that is not paused
     * @throws ContextException Generic exception thrown for any exception related to resolving the activity, or when no running activity is found
     */
    private static Activity findRunningActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread  = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");

            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            Iterator itr = activities.values().iterator();

            // Any reflection failure, such as a missing field or denied access, is wrapped in
            // ContextException; an empty map or all-paused records fall through to the "not found"
            // exception.
            while( itr != null && itr.hasNext())
            {
                Object activityRecord = itr.next();
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);

                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            throw new ContextException(e);
        }
        throw new ContextException("Didn't find the running activity");
    }

    private static ViewGroup findContentView(Activity activity) {
        // Returns the activity's root content container, which serves as the parent view and
        // context for dialogs.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Returns a ViewGroup Context. The ViewGroup can be used to inflate Views or to show dialogs. If the client context
     * holds views, the Context is taken from the transmit data. Otherwise, a ViewGroup from the currently active
     * Activity is returned.
     * @return a ViewGroup representing the context to be used
     */
    public ViewGroup getContext() {
        return resolveContext(clientContext);
    }

    /**
     * Returns a ViewGroup from a supplied clientContext. If the clientContext doesn't exist, a ViewGroup from the currently active
     * Activity is returned.
     * @return a ViewGroup representing the context to be used
     */
    public ViewGroup resolveContext(Map<String,Object> clientContext) {

        // Initialize a parentView. If it cannot be obtained from the client context, we resolve it from
        // the running activity.
        ViewGroup parentView = null;

        // Set Context from transmit data
        if ((clientContext != null) && (clientContext.containsKey("transmit_activity"))) {
            parentView = findContentView((Activity) clientContext.get("transmit_activity"));
        } else if ((clientContext != null) && (clientContext.containsKey("transmit_parent_view"))) {
            parentView = (ViewGroup) clientContext.get("transmit_parent_view");
        }

        if (null != parentView) {
            return parentView;
        }

        // finding running activity requires reflection, so log this
        Logger.d(TAG, "No client context with views was found. Resorting to reflection!");
        return findContentView(findRunningActivity());
    }
}
