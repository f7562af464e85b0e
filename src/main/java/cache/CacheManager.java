package cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The process-wide store of the user's cached sessions, kept by id in the order they were put.
 * TaskSelectorImpl reads it (as "sessions") and drops the task that needs a session when it holds
 * none.
 */
@Singleton
public class CacheManager {

    private final Map<String, Object> entries = new LinkedHashMap<>();

    @Inject
    public CacheManager() {
    }

    public synchronized void put(String id, Object session) {
        entries.put(id, session);
    }

    public synchronized List<Object> getAll() {
        return new ArrayList<>(entries.values());
    }
}
