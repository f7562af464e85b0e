package uk.co.ixrivan.mobilesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Timer monitoring software. Arranges a timers table by event id.
 */

public class MonitoringTimer {
    /**
     * Fixed when the instance is built from Config, so Config must be initialised before the first
     * getInstance.
     */
    private boolean enabled;
    private static MonitoringTimer instance;
    private Context context;

    private HashMap<Integer, Long> startTimes;
    private HashMap<Integer, TimingStats> statsById;

    private MonitoringTimer() {
        startTimes = new HashMap<>();
        statsById = new HashMap<>();
        enabled = Config.getInstance().isTimingEnabled();
    }

    public static synchronized MonitoringTimer getInstance() {
        if (instance == null) {
            instance = new MonitoringTimer();
        }
        return instance;
    }

    public void init(Context context){
        if (enabled) this.context = context.getApplicationContext();
    }

    /**
     * Only one start time is kept per id; starting again before stop overwrites it.
     */
    public void start(int id){
        if (!enabled) return;
        if (statsById.get(id) == null){
            // create stats table for this id
            statsById.put(id, new TimingStats());
        }
        long timeNs = System.nanoTime();
        startTimes.put(id, timeNs);
    }

    public void stop(int id){
        if (!enabled) return;
        Long start = startTimes.get(id);
        // A stop with no matching start is ignored.
        if (start == null){
            return;
        }
        startTimes.remove(id);
        long duration = System.nanoTime() - start;
        TimingStats stats = statsById.get(id);
        stats.record(duration);

        // Every 100th stop for an id builds a summary string; id must be a string resource id for
        // getString. The string is built but not used.
        if(stats.count % 100 == 0){
            // construct stats table row
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(id));

            sb.append(" monitoring took ").append(stats.averageNanos()).append("ns per event");
        }
    }

    private class TimingStats {
        private int count;
        private long totalNanos;

        public void record(long nanos) {
            totalNanos += nanos;
            count++;
        }

        public long averageNanos() {
            // Returns -1 when nothing has been recorded, to avoid dividing by zero.
            if (count == 0) return -1;
            return totalNanos / count;
        }
    }

}
