/*
 * A final class with no fields or methods, so it cannot be subclassed.
 */
package app.banking.model;

public final class ResponseConstants {
}
