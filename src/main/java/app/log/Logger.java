/*
 * Logging contract: priority, message, error, extra fields, tags and relative time.
 */
package app.log;

import java.util.Map;
import java.util.Set;

public interface Logger {

    void log(int priority, String message, Throwable error, Map<String, ? extends Object> extras, Set<String> tags, Long relativeTime);

}
