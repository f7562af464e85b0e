package app.parsing;

/**
 * A server answer that could not be read into its model; the message names the cause.
 */
public class DataParseException extends Exception {
    public DataParseException(String message) {
        super(message);
    }
}
