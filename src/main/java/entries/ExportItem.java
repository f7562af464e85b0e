package entries;

/**
 * One log entry of a batch that LogWriter implementations receive; the writers pass it on as it is
 * (ListWriter hands it to an ItemWriter).
 */
public class ExportItem {
}
