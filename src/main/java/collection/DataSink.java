package collection;

import java.util.List;

/**
 * Receives what the device-data collectors gather: single values under a key, or a list of values, each filed under the
 * collector (source) that produced it.
 */
public interface DataSink {
    void addValue(String source, String key, Object value);

    void addValues(String source, List<String> values);
}
