package timedtext;

/**
 * One entry of a {@link TimedEntries}; its callers only hold it in lists.
 */
public class TimedEntry {
}
