package logging.writer;

import java.io.Closeable;
import java.util.List;

import entries.ExportItem;

/**
 * Receives batches of log entries; start is meant to come before writes and close after flush.
 */
public interface LogWriter extends Closeable {
    /**
     * Prepare for receiving entries
     */
    void start();

    /**
     * One batch of entries per call.
     */
    void writeEntries(List<ExportItem> debugModeEntries);

    /**
     * Force-flush any buffered entries
     */
    void flush();

    @Override
    void close();
}
