/*
 * Unchecked exception that carries no message or cause.
 */
package deposit2;

public class NoDataException extends RuntimeException {
}
