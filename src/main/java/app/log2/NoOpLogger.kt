/*
 * Discards every logging call, so code that needs a LogSink can run with logging turned off; tags,
 * messages and throwables, including null throwables, are ignored with no side effects.
 */
package app.log2

/**
 * No-op implementation of LogSink. All methods are empty.
 */
class NoOpLogger : LogSink {
    override fun info(tag: String, message: String) {}
    override fun warn(tag: String, message: String) {}
    override fun error(tag: String, message: String) {}
    override fun trace(tag: String, message: String) {}
    override fun debug(tag: String, message: String) {}

    override fun debugWithThrowable(tag: String, message: String, exception: Throwable?) {}
    override fun errorWithThrowable(tag: String, message: String, exception: Throwable?) {}
    override fun warnWithThrowable(tag: String, message: String, exception: Throwable?) {}
}
