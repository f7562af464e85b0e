package app.log2;

import org.junit.Test;

/** The default sink takes a missing throwable, as the Logger facade allows, and drops the call. */
public class NoOpLoggerTest {

    @Test
    public void throwableCallsWithoutAThrowableReturnQuietly() {
        NoOpLogger sink = new NoOpLogger();
        sink.debugWithThrowable("tag", "message", null);
        sink.errorWithThrowable("tag", "message", null);
        sink.warnWithThrowable("tag", "message", null);
    }
}
