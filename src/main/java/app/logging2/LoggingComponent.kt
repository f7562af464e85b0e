/*
 * Implements LoggingSink; the logger argument is not kept as a property.
 */
package app.logging2

import app.logging.InternalLogger
import sink.LoggingSink

class LoggingComponent(logger: InternalLogger) : LoggingSink {

    companion object
}
