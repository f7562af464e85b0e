/*
 * Turns a metadata map of per-phase timing entries into one ResourceTiming. extractTimings looks
 * up five phase names. parseTiming turns each entry into a Timing only when the entry is a map
 * holding numeric startTime and duration. buildTimingSummary packs the valid phases into a
 * ResourceTiming and uses 0 for any missing phase. The result is null when metadata is null or
 * when no phase parses.
 */
package app.timing3;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import rum.ResourceTiming;

public final class ResourceTimings {
    /**
     * These are the phase keys looked up in metadata, and their order sets the iteration order of
     * the intermediate LinkedHashMap.
     */
    private static final List<String> phaseNames = CollectionsKt.listOf(new String[]{"firstByte", "download", "ssl", "connect", "dns"});

    public static final ResourceTiming extractTimings(Map<String, ? extends Object> metadata) {
        if (metadata == null) {
            return null;
        }
        Iterable entries = phaseNames;
        // The capacity is mapCapacity of the five names raised to at least 16, so the map starts
        // with capacity 16.
        Map destination = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
        for (Object element : entries) {
            Object value = parseTiming((String) element, metadata);
            // Null results are stored as well and are filtered out in the loop below.
            destination.put(element, value);
        }
        Map allTimings = (Map) destination;
        Map validTimings = new LinkedHashMap();
        Iterator<Map.Entry<String, Timing>> it = allTimings.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                // Null means that no phase had both values; otherwise even one valid phase yields
                // a summary.
                return validTimings.isEmpty() ? null : buildTimingSummary(validTimings);
            }
            Map.Entry entry = it.next();
            boolean hasValue = entry.getValue() != null;
            if (hasValue) {
                validTimings.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static Timing parseTiming(String phaseName, Map<String, ? extends Object> metadata) {
        Object item0 = metadata.get(phaseName);
        // An absent key, or a value that is not a Map, gives null for that phase.
        if (item0 == null) {
            return null;
        }
        if (!(item0 instanceof Map)) {
            return null;
        }
        Map timingMap = (Map) item0;
        Object item1 = timingMap.get("startTime");
        // Any Number is accepted and truncated by longValue, so 12.9 becomes 12, while a string
        // such as "12" is not a Number and gives null.
        Long startTime = ((Number) (item1 instanceof Number ? item1 : null)) != null ? Long.valueOf(((Number) (item1 instanceof Number ? item1 : null)).longValue()) : null;
        Object item2 = timingMap.get("duration");
        Long duration = ((Number) (item2 instanceof Number ? item2 : null)) != null ? Long.valueOf(((Number) (item2 instanceof Number ? item2 : null)).longValue()) : null;
        // Both fields are required, so a phase with only one of them is dropped.
        if (startTime != null && duration != null) {
            long sTime = startTime.longValue();
            long dur = duration.longValue();
            return new Timing(sTime, dur);
        }
        return null;
    }

    /**
     * Missing phases fill in 0 for both start and duration. For example, with only dns {startTime:
     * 5, duration: 20}, the result holds 5 and 20 for dns and 0 for all eight other values. The
     * arguments go in dns, connect, ssl, firstByte, download order.
     */
    private static ResourceTiming buildTimingSummary(Map<String, Timing> timings) {
        Timing firstByteTiming = (Timing) timings.get("firstByte");
        long firstByteStart = firstByteTiming != null ? firstByteTiming.getStartTime() : 0;
        Timing firstByteTiming2 = (Timing) timings.get("firstByte");
        long firstByteDuration = firstByteTiming2 != null ? firstByteTiming2.getDuration() : 0;
        Timing downloadTiming = (Timing) timings.get("download");
        long downloadStart = downloadTiming != null ? downloadTiming.getStartTime() : 0;
        Timing downloadTiming2 = (Timing) timings.get("download");
        long downloadDuration = downloadTiming2 != null ? downloadTiming2.getDuration() : 0;
        Timing dnsTiming = (Timing) timings.get("dns");
        long dnsStart = dnsTiming != null ? dnsTiming.getStartTime() : 0;
        Timing dnsTiming2 = (Timing) timings.get("dns");
        long dnsDuration = dnsTiming2 != null ? dnsTiming2.getDuration() : 0;
        Timing connectTiming = (Timing) timings.get("connect");
        long connectStart = connectTiming != null ? connectTiming.getStartTime() : 0;
        Timing connectTiming2 = (Timing) timings.get("connect");
        long connectDuration = connectTiming2 != null ? connectTiming2.getDuration() : 0;
        Timing sslTiming = (Timing) timings.get("ssl");
        long sslStart = sslTiming != null ? sslTiming.getStartTime() : 0;
        Timing sslTiming2 = (Timing) timings.get("ssl");
        long sslDuration = sslTiming2 != null ? sslTiming2.getDuration() : 0;
        return new ResourceTiming(dnsStart, dnsDuration, connectStart, connectDuration, sslStart, sslDuration, firstByteStart, firstByteDuration, downloadStart, downloadDuration);
    }

}
