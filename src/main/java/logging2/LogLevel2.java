/*
 * Four log severities, declared in the order DEBUG, INFO, WARN, ERROR.
 */
package logging2;

public enum LogLevel2 {
    DEBUG, INFO, WARN, ERROR
}
