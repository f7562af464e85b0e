/*
 * Implements LogWriter by discarding everything. start, writeEntries, flush and close do nothing,
 * so any call order is accepted and the entries passed in are ignored.
 */
package logging.writer;

import java.util.List;

import entries.ExportItem;

public class NoOpLogWriter implements LogWriter {

    /**
     * Prepare for receiving entries
     */
    @Override
    public void start() {
        // NoOp
    }

    @Override
    public void writeEntries(List<ExportItem> debugModeEntries) {
        // NoOp
    }

    @Override
    public void flush() {
        // NoOP
    }

    @Override
    public void close() {
        // NoOP
    }

    @Override
    public String toString() {
        return "LoggingWriter { }";
    }
}
