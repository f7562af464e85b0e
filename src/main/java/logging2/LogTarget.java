package logging2;

public enum LogTarget {
    PLAID("plaid");

    private final String logName;

    LogTarget(String logName) {
        this.logName = logName;
    }

    /**
     * Return the name of the log target => the destination log
     *
     * @return the log name where logs should go
     */
    public final String getLogName() {
        return logName;
    }
}
