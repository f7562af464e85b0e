/*
 * Removes deprecated events and deprecated event parameters from tracked analytics data. The rules
 * come from the restrictive-data setting in the fetched app settings. enable sets the flag and
 * loads the rules, and filterParams and filterEvents do nothing until the flag is set. Both
 * filters read the two static collections that loadConfig fills. Every entry point checks
 * CrashGuard first and passes any Throwable to CrashGuard.handleThrowable instead of letting it
 * escape.
 */
package app.deprecation;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import crash.CrashGuard;
import events.TrackedEvent;

// 已废弃参数过滤器
public final class DeprecatedFilter {

    // 关联列表，key为eventName，value为该事件已废弃的参数列表
    private static final List<DeprecatedRule> deprecatedParams = new ArrayList<>();
    // 该集合存放已废弃的事件名称
    private static final Set<String> deprecatedEvents = new HashSet<>();
    // 判定是否启用参数过滤器
    private static boolean enabled;

   // 启用参数过滤器
    public static void enable() {
        if (CrashGuard.isDisabled(DeprecatedFilter.class)) {
            return;
        }

        try {
            // The flag is set before loading, so filtering stays on even when loadConfig returns
            // early or fails; it then works with whatever rules are already held.
            enabled = true;
            loadConfig();
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, DeprecatedFilter.class);
        }

    }

    /**
     * Synchronized so two loads cannot interleave their clear and add steps on the shared list.
     * The setting is a JSON object keyed by event name. Example:
     * {"purchase":{"deprecated_param":["coupon"]},"old_event":{"is_deprecated_event":true}} gives
     * one parameter rule for purchase and adds old_event to the event set.
     */
    private static synchronized void loadConfig() {
        if (CrashGuard.isDisabled(DeprecatedFilter.class)) {
            return;
        }

        try {
            // A null result leaves the current rules untouched.
            FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false);
            if (appSettings == null) {
                return;
            }

            String eventFilterResponse = appSettings.getRestrictiveDataSetting();
            if (eventFilterResponse.isEmpty()) {
                return;
            }

            JSONObject jsonResponse = new JSONObject(eventFilterResponse);
            // Only the parameter rules are cleared before reparsing; deprecatedEvents keeps names
            // added by earlier loads.
            deprecatedParams.clear();
            Iterator<String> keys = jsonResponse.keys();

            // The inner do-while skips entries whose value is null. The loop ends only by
            // returning once the key iterator is exhausted, or through an exception.
            while (true) {
                String event;
                JSONObject restrictedEvent;
                do {
                    if (!keys.hasNext()) {
                        return;
                    }

                    event = keys.next();
                    restrictedEvent = jsonResponse.getJSONObject(event);
                } while (restrictedEvent == null);

                // An event that is deprecated as a whole gets no parameter rule, because
                // filterEvents drops the entire event.
                if (restrictedEvent.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(event);
                } else {
                    JSONArray deprecatedParamJsonArray = restrictedEvent.optJSONArray("deprecated_param");
                    // A rule is added even when deprecated_param is absent; its list is then empty
                    // and it removes nothing.
                    DeprecatedRule rule = new DeprecatedRule(event, new ArrayList<>());
                    if (deprecatedParamJsonArray != null) {
                        rule.paramNames = Utility.convertJSONArrayToList(deprecatedParamJsonArray);
                    }

                    deprecatedParams.add(rule);
                }
            }
        } catch (Exception ignored) {
        } catch (Throwable e) {
            // Parse failures such as malformed JSON or a value that is not an object are
            // Exceptions, and the preceding catch swallows them. Only throwables that are not
            // Exceptions reach this handler.
            CrashGuard.handleThrowable(e, DeprecatedFilter.class);
        }

    }

    /**
     * Removes, in place, every key named by any rule whose event name equals eventName, and
     * applies every matching rule. Example: keys {coupon, price} and a rule for this event listing
     * coupon leaves only price.
     */
    public static void filterParams(Map<String, String> parameters, String eventName) {
        if (!CrashGuard.isDisabled(DeprecatedFilter.class)) {
            try {
                if (!enabled) {
                    return;
                }

                // The keys are copied first so that removing entries from the map does not disturb
                // the iteration.
                List<String> keys = new ArrayList<>(parameters.keySet());
                // Iterates a snapshot of the rules rather than the shared static list.
                List<DeprecatedRule> rulesToApply = new ArrayList<>(deprecatedParams);

                for (DeprecatedRule rule : rulesToApply) {
                    if (rule.eventName.equals(eventName)) {
                        List<String> keysToBeRemoved = keys;

                        for (String key : keysToBeRemoved) {
                            if (rule.paramNames.contains(key)) {
                                parameters.remove(key);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, DeprecatedFilter.class);
            }

        }
    }

    /**
     * Uses the list's own iterator to drop every event whose name is in deprecatedEvents, so the
     * list must support Iterator.remove.
     */
    public static void filterEvents(List<TrackedEvent> events) {
        if (!CrashGuard.isDisabled(DeprecatedFilter.class)) {
            try {
                if (!enabled) {
                    return;
                }

                Iterator<TrackedEvent> iterator = events.iterator();

                while (iterator.hasNext()) {
                    TrackedEvent event = iterator.next();
                    if (deprecatedEvents.contains(event.getEventName())) {
                        iterator.remove();
                    }
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, DeprecatedFilter.class);
            }

        }
    }

    /**
     * One parameter rule: the event it applies to and the parameter names to strip. loadConfig
     * replaces paramNames wholesale when the JSON lists any names.
     */
    static class DeprecatedRule {
        String eventName;
        List<String> paramNames;

        DeprecatedRule(String name, List<String> params) {
            eventName = name;
            paramNames = params;
        }
    }
}
